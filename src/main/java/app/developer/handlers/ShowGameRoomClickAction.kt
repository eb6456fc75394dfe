/*
 * Parses the game id typed into etGameId. When it is a valid Long, TSGameRoomFragment opens as a
 * dialog in the child fragment manager, with an empty game name and fromDev set to true.
 */
package app.developer.handlers

import android.os.Bundle
import android.view.View
import app.util6.ToastUtil2
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.ui.detail.room2.TSGameRoomFragmentArgs
import com.meta.box.ui.developer.MetaVerseFragment

class ShowGameRoomClickAction(private val fragment: MetaVerseFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val text = fragment.binding.etGameId.text.toString()
        if (text.length == 0) {
            ToastUtil2.showToastIfNotEmpty("")
            return
        }
        // Input such as "12a", or a number beyond the Long range, yields null and shows the
        // number-type toast.
        val gameId = text.toLongOrNull()
        if (gameId == null) {
            ToastUtil2.showToastIfNotEmpty("请输入数字类型")
            return
        }

        val fragmentArgs = TSGameRoomFragmentArgs(gameId, "", true)
        val tsGameRoomFragment = TSGameRoomFragment()
        // The args are copied by hand into a Bundle under the keys gameId, gameName and fromDev.
        val bundle = Bundle().apply {
            putLong("gameId", fragmentArgs.gameId)
            putString("gameName", fragmentArgs.gameName)
            putBoolean("fromDev", fragmentArgs.fromDev)
        }
        tsGameRoomFragment.setArguments(bundle)
        tsGameRoomFragment.show(fragment.getChildFragmentManager(), "TSGameRoomFragment")
    }
}
