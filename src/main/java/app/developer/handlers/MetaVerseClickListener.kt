/*
 * Handles two buttons on the metaverse developer screen, chosen by type: type 0 launches the game
 * id typed into etGameId through the local MetaVerseLoader, and any other type resets the
 * replacement plaza game id to 0 and clears its input.
 */
package app.developer.handlers

import android.view.View
import com.meta.box.function.metaverse.MetaVerseExtraBuilder
import com.meta.box.ui.developer.MetaVerseFragment
import app.lifecycle5.MetaVerseLoader
import app.util6.ToastUtil2

class MetaVerseClickListener(
    private val fragment: MetaVerseFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val gameId = fragment.binding.etGameId.text.toString()
                // An empty id stops here with a toast, and nothing is launched.
                if (gameId.isEmpty()) {
                    ToastUtil2.showToastIfNotEmpty("请输入GameId")
                    return
                }
                val extraBuilder = MetaVerseExtraBuilder().apply {
                    developer.name = ""
                    val sysCustom = fragment.settingsKv.serverConfigStore.getDsVersionEnv()
                    // An empty stored version becomes null, so no dsVersion key is put into the
                    // extras.
                    val version = sysCustom.ifEmpty { null }
                    version?.let { custom["dsVersion"] = it }
                }
                val extraJson = extraBuilder.toJson()
                MetaVerseLoader.getLocalLoader().launch(gameId, extraJson)
            }
            else -> {
                val tsKV = fragment.settingsKv.tsKV
                tsKV.testPlazaGameId = 0L
                fragment.binding.etReplacePlazaId.setText("")
                ToastUtil2.showToastIfNotEmpty("清除成功，重新启动后生效")
            }
        }
    }
}
