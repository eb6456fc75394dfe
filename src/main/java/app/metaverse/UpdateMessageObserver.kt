/*
 * Forwards config updates to HelpPayPage.updateMessage, casting the untyped value to a config list
 * or null.
 */
package app.metaverse

import com.meta.box.data.model.ttai.TTaiConfig

class UpdateMessageObserver(private val page: HelpPayPage) : Function1<Any?, Unit> {
    override fun invoke(configs: Any?) {
        page.updateMessage(configs as List<TTaiConfig>?)
    }
}
