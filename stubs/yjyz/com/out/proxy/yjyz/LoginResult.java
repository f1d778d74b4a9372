/* Stand-in for the YJYZ one-key sign-in SDK (a sign-in service, not rebuilt): the tokens the app's server exchanges for the number. */
package com.out.proxy.yjyz;

public class LoginResult {
    public String opToken;
    public String token;
}
