/*
 * An image source: either an Int resource id or a URL string.
 */
package com.meta.box.data.model

sealed class MultiSourceDrawable {
    class Res(val resId: Int): MultiSourceDrawable()
    class Url(val url: String): MultiSourceDrawable()
}
