/*
 * Base card record holding an id, a name, a type code kept as a string and a content type, all
 * mutable.
 */
package com.meta.box.data.model.choice

open class CardInfo(
    var cardId: Int = 0,
    var cardName: String = "",
    var cardType: String = "2",
    var contentType: Int = 1
)
