package app.detail.callbacks

class SubscribeStringCallback(
    private val owner: GameSubscribeDetailPresenter
) : Function1<String, Unit> {

    override fun invoke(title: String) {
        // Passes the title on unchanged. A null presenter callback drops it.
        val unit = owner.callback
        unit?.showTitle(title)
    }
}
