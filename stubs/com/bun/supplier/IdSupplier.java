// Stand-in for the MSA OAID SDK's IdSupplier (not served by any registry): the device ids handed
// to a listener.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
