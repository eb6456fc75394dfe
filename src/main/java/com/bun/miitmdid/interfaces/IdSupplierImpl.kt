/*
 * Returns the OAID given to its constructor and reports support only from Android Q (API 29).
 */
package com.bun.miitmdid.interfaces

import android.os.Build

class IdSupplierImpl(val oaid: String) : IdSupplier {
    override fun isSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    override fun getOAID(): String {
        return oaid
    }
}
