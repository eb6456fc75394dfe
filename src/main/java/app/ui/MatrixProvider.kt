/*
 * Factory that returns a new Matrix on each call, so no instance is shared.
 */
package app.ui

import android.graphics.Matrix

internal object MatrixProvider : Function0<Matrix> {
    override fun invoke(): Matrix {
        return Matrix()
    }
}
