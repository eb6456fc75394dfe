/*
 * Small helpers that resolve color and drawable resource ids through ContextCompat, from a
 * Context, a View's context or a ViewBinding's root view.
 */
package app.util6

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

fun Context.getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun View.getColorFromView(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this.context, id)
}
fun ViewBinding.getColorFromBinding(@ColorRes id: Int): Int {
    return this.root.getColorFromView(id)
}
/**
 * Nullable because ContextCompat.getDrawable is declared to return null.
 */
fun ViewBinding.getDrawableFromBinding(@DrawableRes id: Int): Drawable? {
    val context = this.root.context
    return ContextCompat.getDrawable(context, id)
}
