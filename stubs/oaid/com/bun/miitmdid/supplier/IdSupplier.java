/* Stand-in for the MSA OAID SDK (a device service, not rebuilt): the device's identifiers. */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
