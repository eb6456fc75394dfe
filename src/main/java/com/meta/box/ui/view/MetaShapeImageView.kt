package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import timber.log.Timber

class MetaShapeImageView : ShapeableImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * All four corners share one rounded treatment and one size. Setting a corner's treatment also
     * sets its size when the treatment carries one.
     */
    fun setCircleSize(size: Float) {
        Timber.d("setCircleSize:$size")
        val builder = ShapeAppearanceModel.builder()
        val cornerTreatment = RoundedCornerTreatment()
        builder.setTopLeftCorner(cornerTreatment)
        builder.setTopRightCorner(cornerTreatment)
        builder.setBottomRightCorner(cornerTreatment)
        builder.setBottomLeftCorner(cornerTreatment)
        // Any sizes set above are overwritten here, so every corner ends up with RelativeCornerSize(size).
        val cornerSize = RelativeCornerSize(size)
        builder.setTopLeftCornerSize(cornerSize)
        builder.setTopRightCornerSize(cornerSize)
        builder.setBottomRightCornerSize(cornerSize)
        builder.setBottomLeftCornerSize(cornerSize)
        setShapeAppearanceModel(builder.build())
    }
}
