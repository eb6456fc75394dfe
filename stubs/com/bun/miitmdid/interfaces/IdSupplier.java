// Stand-in for the MSA OAID SDK's newer IdSupplier interface (not served by any registry), which
// the app's IdSupplierImpl implements.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
