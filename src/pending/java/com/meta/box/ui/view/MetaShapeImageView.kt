package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import s7.a_2
import s7.i_2
import s7.j_2
import s7.k_2
import timber.log.Timber

class MetaShapeImageView : ShapeableImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * All four corners share one j_2 treatment and one size.
     */
    fun setCircleSize(size: Float) {
        Timber.d("setCircleSize:$size")
        val builder = k_2.a_2()
        val cornerTreatment = j_2()
        builder.a = cornerTreatment
        val firstCornerSize = k_2.a_2.b(cornerTreatment)
        if (firstCornerSize != -1.0f) {
            builder.e = a_2(firstCornerSize)
        }
        builder.b = cornerTreatment
        val secondCornerSize = k_2.a_2.b(cornerTreatment)
        if (secondCornerSize != -1.0f) {
            builder.f = a_2(secondCornerSize)
        }
        builder.c = cornerTreatment
        val thirdCornerSize = k_2.a_2.b(cornerTreatment)
        if (thirdCornerSize != -1.0f) {
            builder.g = a_2(thirdCornerSize)
        }
        builder.d = cornerTreatment
        val fourthCornerSize = k_2.a_2.b(cornerTreatment)
        if (fourthCornerSize != -1.0f) {
            builder.h = a_2(fourthCornerSize)
        }
        // Any a_2 sizes set above are overwritten here, so every corner ends up with i_2(size).
        val cornerSize = i_2(size)
        builder.e = cornerSize
        builder.f = cornerSize
        builder.g = cornerSize
        builder.h = cornerSize
        setShapeAppearanceModel(k_2(builder))
    }
}
