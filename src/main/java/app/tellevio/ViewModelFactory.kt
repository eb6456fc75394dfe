/*
 * Creates a new ArticleFeedFragment each time it is invoked, as a fragment factory.
 */
package app.tellevio

import androidx.fragment.app.Fragment

import app.community.article2.ArticleFeedFragment

object ViewModelFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return ArticleFeedFragment()
    }
}
