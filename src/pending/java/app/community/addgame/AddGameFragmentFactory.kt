/*
 * Builds a new AddGameFragment on each call, passing the view model's saved arguments as its
 * arguments.
 */
package app.community.addgame

import androidx.fragment.app.Fragment

class AddGameFragmentFactory(private val viewModel: SearchViewModel) : () -> Fragment {
    override fun invoke(): Fragment = AddGameFragment().apply {
        arguments = viewModel.savedArgs
    }
}
