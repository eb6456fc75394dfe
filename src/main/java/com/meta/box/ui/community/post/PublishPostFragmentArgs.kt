/*
 * Carries the arguments for opening the post-publishing screen and converts them to and from an
 * Android Bundle, with one key per property name. toBundle writes every field, and the nested
 * parser reads each key back. A key that is missing falls back to the constructor's default, while
 * a key that is present but holds null comes back as null. For the two bean types, the code checks
 * at runtime whether each one implements Parcelable or Serializable, and both directions use the
 * same check, so whichever form toBundle chose is the form parse expects.
 */
package com.meta.box.ui.community.post

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import java.io.Serializable

data class PublishPostFragmentArgs(
  val gameId: String? = "",
  val prireNixId: String? = "",
  val prireNixName: String? = "",
  val resId: String? = "",
  val articleContent: String? = "",
  val articleTitle: String? = "",
  val articleBlockId: String? = null,
  val gameBean: GameBean? = null,
  val ugcGameBean: UgcGameBean? = null,
  val images: Array<String>? = null,
  val extra: Bundle? = null
) : NavArgs {
  /**
   * Strings and the image array are written even when they are null. The key is still present, so
   * parse returns null for it rather than the default of "".
   */
  fun toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putString("gameId", this.gameId)
    bundle.putString("prireNixId", this.prireNixId)
    bundle.putString("prireNixName", this.prireNixName)
    bundle.putString("resId", this.resId)
    bundle.putString("articleContent", this.articleContent)
    bundle.putString("articleTitle", this.articleTitle)
    bundle.putString("articleBlockId", this.articleBlockId)
    // Parcelable is preferred over Serializable. If GameBean implements neither, the "gameBean"
    // key is left out, and parse then yields null.
    if (Parcelable::class.java.isAssignableFrom(GameBean::class.java)) {
      bundle.putParcelable("gameBean", this.gameBean as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GameBean::class.java)) {
      bundle.putSerializable("gameBean", this.gameBean as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(UgcGameBean::class.java)) {
      bundle.putParcelable("ugcGameBean", this.ugcGameBean as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UgcGameBean::class.java)) {
      bundle.putSerializable("ugcGameBean", this.ugcGameBean as Serializable?)
    }
    bundle.putStringArray("images", this.images)
    // Bundle itself implements Parcelable, so this branch is always taken and the Serializable
    // branch is never reached.
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      bundle.putParcelable("extra", this.extra)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      bundle.putSerializable("extra", this.extra as Serializable?)
    }
    return bundle
  }

  object PublishPostFragmentArgsParser {
    /**
     * Rebuilds the args from a Bundle by reading each key independently, so the order of the keys
     * does not matter.
     */
    fun parse(bundle: Bundle): PublishPostFragmentArgs {
      // Sets the class loader before any get call so that Parcelable beans from this app's classes
      // can be unmarshalled.
      bundle.setClassLoader(PublishPostFragmentArgs::class.java.classLoader)
      val gameId: String?
      if (bundle.containsKey("gameId")) {
        gameId = bundle.getString("gameId")
      } else {
        gameId = ""
      }
      val prireNixId: String?
      if (bundle.containsKey("prireNixId")) {
        prireNixId = bundle.getString("prireNixId")
      } else {
        prireNixId = ""
      }
      val prireNixName: String?
      if (bundle.containsKey("prireNixName")) {
        prireNixName = bundle.getString("prireNixName")
      } else {
        prireNixName = ""
      }
      val resId: String?
      if (bundle.containsKey("resId")) {
        resId = bundle.getString("resId")
      } else {
        resId = ""
      }
      val articleContent: String?
      if (bundle.containsKey("articleContent")) {
        articleContent = bundle.getString("articleContent")
      } else {
        articleContent = ""
      }
      val articleTitle: String?
      if (bundle.containsKey("articleTitle")) {
        articleTitle = bundle.getString("articleTitle")
      } else {
        articleTitle = ""
      }
      val articleBlockId: String? = if (bundle.containsKey("articleBlockId")) {
        bundle.getString("articleBlockId")
      } else {
        null
      }
      val gameBean: GameBean?
      if (bundle.containsKey("gameBean")) {
        // The type check mirrors the one in toBundle. The exception is reached only when the key
        // exists but GameBean is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(GameBean::class.java) ||
            Serializable::class.java.isAssignableFrom(GameBean::class.java)) {
          gameBean = bundle.get("gameBean") as GameBean?
        } else {
          throw UnsupportedOperationException("${GameBean::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        gameBean = null
      }
      val ugcGameBean: UgcGameBean?
      if (bundle.containsKey("ugcGameBean")) {
        if (Parcelable::class.java.isAssignableFrom(UgcGameBean::class.java) ||
            Serializable::class.java.isAssignableFrom(UgcGameBean::class.java)) {
          ugcGameBean = bundle.get("ugcGameBean") as UgcGameBean?
        } else {
          throw UnsupportedOperationException("${UgcGameBean::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        ugcGameBean = null
      }
      val images: Array<String>? = if (bundle.containsKey("images")) {
        bundle.getStringArray("images")
      } else {
        null
      }
      val extra: Bundle?
      if (bundle.containsKey("extra")) {
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
            Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          extra = bundle.get("extra") as Bundle?
        } else {
          throw UnsupportedOperationException("${Bundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        extra = null
      }
      // Arguments are passed by position, so their order must match the constructor's parameter
      // list.
      return PublishPostFragmentArgs(gameId, prireNixId, prireNixName, resId, articleContent,
          articleTitle, articleBlockId, gameBean, ugcGameBean, images, extra)
    }
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PublishPostFragmentArgs = PublishPostFragmentArgsParser.parse(bundle)
  }
}
