package com.meta.box.ui.editor.photo.invite

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * SolsaNexFragment's arguments: the list type its newInstance puts under "type" ("ALL" or "FRIEND").
 */
public data class SolsaNexFragmentArgs(
  public val type: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SolsaNexFragmentArgs {
      bundle.classLoader = SolsaNexFragmentArgs::class.java.classLoader
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return SolsaNexFragmentArgs(__type)
    }
  }
}
