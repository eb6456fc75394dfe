/*
 * Factory that returns a new Path on each call, so no instance is shared.
 */
package app.ui

import android.graphics.Path

internal object PathProvider : Function0<Path> {
    override fun invoke(): Path {
        return Path()
    }
}
