package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet

/**
 * The player control bar of the feed's video item; the item finds its volume icon in it by id.
 */
class MetaStyledPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StyledPlayerControlView(context, attrs)
