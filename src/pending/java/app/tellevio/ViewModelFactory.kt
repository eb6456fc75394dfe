package app.tellevio

import app.community.article2.ArticleFeedFragment

/**
 * Returns a new fragment on every call, never a shared one.
 */
object ViewModelFactory : Function0<Any> {
    override fun invoke(): Any {
        return ArticleFeedFragment()
    }
}
