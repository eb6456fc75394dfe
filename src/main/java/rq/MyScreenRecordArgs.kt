package rq

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the my_screen_record destination (MyScreenRecordListFragment), as MainActivity and
 * the developer screen pass them: package_name, game_id and is_ts_game.
 */
public data class MyScreenRecordArgs(
  public val packageName: String?,
  public val gameId: Long,
  public val isTsGame: Boolean,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("package_name", this.packageName)
    result.putLong("game_id", this.gameId)
    result.putBoolean("is_ts_game", this.isTsGame)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MyScreenRecordArgs {
      bundle.classLoader = MyScreenRecordArgs::class.java.classLoader
      val __packageName : String? = bundle.getString("package_name")
      val __gameId : Long = bundle.getLong("game_id", -1L)
      val __isTsGame : Boolean = bundle.getBoolean("is_ts_game", false)
      return MyScreenRecordArgs(__packageName, __gameId, __isTsGame)
    }
  }
}
