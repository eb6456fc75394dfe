/*
 * Creates a new RelativeLayout params object on each call, with width and height both set to wrap
 * content.
 */
package app.home

import android.widget.RelativeLayout
import kotlin.jvm.functions.Function0

private object WrapContentLayoutParamsFactory : Function0<RelativeLayout.LayoutParams> {
    override fun invoke() = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
}
