/*
 * Holds an image URL with its width and height, and reports type "img".
 */
package com.meta.box.ui.view.richeditor.model

data class ImageBean(val url: String, val width: Int, val height: Int) :
    IBlockImageSpanObtainObject {
    override fun getType() = "img"
}
