/*
 * Applies a nullable floating-ball config to the home fragment's binding, as a one-argument
 * function. A null config hides the ball with an animation. A non-null config shows the ball, logs
 * a show event, installs a click listener bound to that config, and loads the config's icon into
 * the ball with Glide and a 300 ms cross-fade.
 */
package com.meta.box.ui.home

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.util.extension.setVisibilityAnimated
import app.home.HomeFragment

class FloatingBallConfigHandler(
    private val fragment: HomeFragment
) : Function1<RalroVikConfig?, Unit> {

    override fun invoke(config: RalroVikConfig?) {
        val binding = fragment.binding
        binding.floatingBall.setVisibilityAnimated(config != null)
        if (config != null) {
            EventTracker.trackEvent(EventCatalog.EVENT_FLOATING_BALL_SHOW, "id" to config.uniqueCode, "name" to config.title.orEmpty())
            // A new listener is built on every non-null call, so the installed listener carries
            // the config from this call rather than an earlier one.
            val listener = FloatingBallClickListener(config, fragment)
            binding.floatingBall.setOnFloatingClickListener(listener)

            val ballBinding = binding.floatingBall.binding
            Glide.with(ballBinding.imageView)
                .load(config.iconUrl)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(ballBinding.imageView)
        }
    }
}
