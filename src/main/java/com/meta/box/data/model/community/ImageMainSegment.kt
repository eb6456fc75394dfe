/*
 * Describes one segment of an image split into pieces, carrying the full size, scale, segment
 * heights, download flag and local path.
 */
package com.meta.box.data.model.community

class ImageMainSegment(
    url: String,
    segmentNo: Int,
    val width: Int,
    val height: Int,
    val scale: Float,
    val segmentCount: Int,
    val segmentHeight: Int,
    val segmentTargetHeight: Int,
    val lastSegmentTargetHeight: Int,
    var downloading: Boolean = false,
    var path: String? = null
) : ImageSegment(url, segmentNo) {
    var replace = false
}
