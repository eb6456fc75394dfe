package app.floatball

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.Serializable

/**
 * Arguments of dialog_game_downloaded (GameDownloadedDialog reads args.app), in the shape of the
 * other *DialogArgs classes.
 */
public data class GameDownloadedDialogArgs(
  public val app: MetaAppInfoEntity,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("app", this.app as Parcelable)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GameDownloadedDialogArgs {
      bundle.classLoader = GameDownloadedDialogArgs::class.java.classLoader
      val __app : MetaAppInfoEntity?
      if (bundle.containsKey("app")) {
        val value = bundle.get("app")
        if (value is Parcelable || value is Serializable || value == null) {
          __app = value as MetaAppInfoEntity?
        } else {
          throw UnsupportedOperationException(MetaAppInfoEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__app == null) {
          throw IllegalArgumentException("Argument \"app\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"app\" is missing and does not have an android:defaultValue")
      }
      return GameDownloadedDialogArgs(__app)
    }
  }
}
