/*
 * Holds a single mutable, nullable frame URL string.
 */
package com.meta.box.data.model.privilege

data class PortraitFrameUse(
    var frameUrl: String?
)
