package floatball

class GameAnalyticsParams(private val presenter: FloatBallPresenter) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return presenter.getCurrentGame().run {
            // With no current game, the id is the literal "null", and name and package are empty.
            val gameId = presenter.getCurrentGame()?.id?.toString() ?: "null"
            val gameName = this?.displayName.orEmpty()
            val gamePkg = this?.packageName.orEmpty()
            mapOf(
                "gameid" to gameId,
                "gamename" to gameName,
                "gamepkg" to gamePkg,
            )
        }
    }
}
