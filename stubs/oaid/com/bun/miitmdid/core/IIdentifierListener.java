/* Stand-in for the MSA OAID SDK (a device service, not rebuilt): receives whether ids are supported, and the ids. */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
