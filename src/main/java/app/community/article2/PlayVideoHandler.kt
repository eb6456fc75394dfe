/*
 * Schedules the fragment's initial auto-play only when the fragment reports auto-play as enabled.
 */
package app.community.article2

class PlayVideoHandler(private val fragment: ArticleFeedFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.isAutoPlayEnabled()) fragment.scheduleInitialAutoPlay()
    }
}
