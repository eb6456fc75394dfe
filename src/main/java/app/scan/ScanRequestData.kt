/*
 * Holds a scan request's entry string together with a Bundle of custom data.
 */
package app.scan

import android.os.Bundle

data class ScanRequestData(
    val entry: String,
    val customData: Bundle,
)
