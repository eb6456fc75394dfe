/*
 * Sets the persisted flag recording agreement to the updated protocol.
 */
package app.dialog.protocol

object MarkUpdateAgreedAction : () -> Unit {
    override fun invoke() {
        ProtocolHelper.settings().localKvStore.mmkv.putBoolean("key_update_protocol_agree", true)
    }
}
