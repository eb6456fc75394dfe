/*
 * Exception carrying an integer error code together with a message property.
 */
package com.meta.box.function.metaverse

class MetaverseException(val errorCode: Int, override val message: String) : Exception(
)
