/*
 * Takes launch params and shows the review fragment's secondary start scene;
 * MetaVerseStartErrorHandler hides that scene again when an error arrives.
 */
package com.meta.box.ui.developer

import app.metaverse.launch.TSLaunchParams

class StartMetaVerseGameAction(private val developerReviewGameFragment: DeveloperReviewGameFragment) : (TSLaunchParams) -> Unit {

    override fun invoke(params: TSLaunchParams) {
        developerReviewGameFragment.gameStartSceneSecondary.show()
    }
}
