/*
 * Open base type; its constructor takes an optional ShareCircleInfo that is not kept as a
 * property.
 */
package com.meta.box.data.model.game.share

open class ShareCirclePlatformInfo(info: ShareCircleInfo? = null)
