/*
 * Carries the single non-null navigation argument content for a dialog, and fromBundle rebuilds it
 * from a Bundle.
 */
package talvodor

import android.os.Bundle
import androidx.navigation.NavArgs

public data class TalvoDorDialogArgs(
  public val content: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TalvoDorDialogArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.classLoader = TalvoDorDialogArgs::class.java.classLoader
      val __content : String?
      if (bundle.containsKey("content")) {
        __content = bundle.getString("content")
        // A key that is present but maps to null is rejected in the same way as a missing key.
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
      }
      return TalvoDorDialogArgs(__content)
    }
  }
}
