/*
 * Stamps the fragment's createdAt with the current time, then requests a game launch carrying the
 * room result.
 */
package app.gamedetail

class RoomMessageHandler(private val fragment: BaseGameDetailFragment) : (String) -> Unit {
    override fun invoke(result: String) {
        fragment.createdAt = System.currentTimeMillis()
        fragment.requestLaunchGame(5701, result)
    }
}
