/* Stand-in for the YJYZ one-key sign-in SDK (a sign-in service, not rebuilt): the SIM's operator, masked number and the operator's terms. */
package com.out.proxy.yjyz;

public class PreLoginResult {
    public static class UiElement {
        public String privacyUrl;
        public String privacyName;
        public String slogan;
    }

    public String operator;
    public String securityPhone;
    public UiElement uiElement = new UiElement();
}
