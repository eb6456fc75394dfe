/*
 * Returns true when the card player's uuid equals the uuid of the current user info, and also
 * returns true when both are null.
 */
package app.mgs.dialog

class IsSelfUuidCheck(
    private val owner: UgcUserCardDialog
) : () -> Boolean {

    override fun invoke(): Boolean {
        val current = owner.gameServiceLazy.value.userInfoData.value
        return current?.uuid == owner.playerInfo.uuid
    }
}
