/*
 * Function object that returns a new empty Rect on every call.
 */
package app.ui

import android.graphics.Rect

object RectFactory : () -> Rect {
    override operator fun invoke(): Rect = Rect()
}
