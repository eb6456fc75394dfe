/*
 * Creates a new HomepageArticleFragment each time it is invoked, serving as a fragment factory.
 */
package app.tellevio

import androidx.fragment.app.Fragment

import app.community.comment.HomepageArticleFragment

object DataFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return HomepageArticleFragment()
    }
}
