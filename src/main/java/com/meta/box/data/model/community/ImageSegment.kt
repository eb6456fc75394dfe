/*
 * Base type naming a segment by its image url and segment number.
 */
package com.meta.box.data.model.community

open class ImageSegment(
    val url: String,
    val segmentNo: Int
)
