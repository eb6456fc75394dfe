/*
 * Holds the required gameInfo navigation argument and reads it from a Bundle. Equality, hash code
 * and text form are all based on that one value.
 */
package app.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils
import com.meta.box.data.model.search.SearchAdInfo
import java.io.Serializable

class SearchFragmentArgs(val gameInfo: SearchAdInfo) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as SearchFragmentArgs
    if (gameInfo != other.gameInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var _hashCode: Int = gameInfo.hashCode()
    return _hashCode
  }

  override fun toString(): String  {
    return "SearchFragmentArgs(" + "gameInfo=" + gameInfo + ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs  {
      // Three checks run in order: the key must be reported present, the type must be Parcelable
      // or Serializable, and the stored value must be non-null. Each failure throws instead of
      // returning.
      if (!LoadStatusUtils.hasBundleKey(bundle, "bundle", SearchFragmentArgs::class.java,
              "gameInfo")) {
        throw IllegalArgumentException("Required argument \"gameInfo\" is missing and does not have an android:defaultValue")
      }
      val gameInfo : SearchAdInfo?
      if (Parcelable::class.java.isAssignableFrom(SearchAdInfo::class.java) ||
          Serializable::class.java.isAssignableFrom(SearchAdInfo::class.java)) {
        // The nullable cast lets a stored null reach the explicit non-null check below. A value of
        // another type throws ClassCastException here.
        gameInfo = bundle.get("gameInfo") as SearchAdInfo?
      } else {
        throw UnsupportedOperationException(SearchAdInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (gameInfo == null) {
        throw IllegalArgumentException("Argument \"gameInfo\" is marked as non-null but was passed a null value.")
      }
      return SearchFragmentArgs(gameInfo)
    }
  }
}
