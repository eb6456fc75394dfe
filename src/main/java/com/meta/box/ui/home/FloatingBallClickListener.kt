/*
 * Handles a tap on the home floating ball. It records a click event with the config's unique code
 * and title, then passes the fragment, the config, the constant 4754 and an empty Bundle to
 * RalroVikHelper.jump.
 */
package com.meta.box.ui.home

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import com.meta.box.data.model.RalroVikConfig
import app.home.HomeFragment
import app.util6.RalroVikHelper

class FloatingBallClickListener(
    private val config: RalroVikConfig,
    private val fragment: HomeFragment
) : HomeFloatingBall.OnFloatingClickListener {

    override fun onClick(view: View) {

        // The event is tracked before the jump, so the click is recorded even if the jump throws.
        EventTracker.trackEvent(
            EventCatalog.EVENT_FLOATING_BALL_CLICK,
            "source" to 0,
            "id" to config.uniqueCode,
            "name" to config.title.orEmpty()
        )

        RalroVikHelper.jump(
            fragment,
            config,
            4754,
            Bundle.EMPTY
        )
    }
}
