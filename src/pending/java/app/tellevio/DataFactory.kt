package app.tellevio

import app.community.comment.HomepageArticleFragment

/**
 * Returns a new fragment on every call, never a shared one.
 */
object DataFactory : Function0<Any> {
    override fun invoke(): Any {
        return HomepageArticleFragment()
    }
}
