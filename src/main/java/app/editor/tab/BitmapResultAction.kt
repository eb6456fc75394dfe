package app.editor.tab

import android.graphics.Bitmap

/**
 * Passed to runOnMainThread. Each registered callback receives (true, bitmap).
 */
class BitmapResultAction(
    private val bitmap: Bitmap?
) : Function1<(Boolean, Bitmap?) -> Unit, Unit> {

    override operator fun invoke(callback: (Boolean, Bitmap?) -> Unit) {
        callback(true, bitmap)
    }
}
