/*
 * Confirmation callback for refusing a match. It rejects the message's uuid only when isSure is
 * true.
 */
package app.family

import com.meta.box.data.model.editor.family.BrataVelMessage

class RefuseConfirmCallback(
    val fragment: MyFamilyMatchFragment,
    val message: BrataVelMessage
) : (Boolean) -> Unit {

    override fun invoke(isSure: Boolean) {

        if (isSure) {

            fragment.viewModel.rejectMatch(message.uuid)
        }
    }

}
