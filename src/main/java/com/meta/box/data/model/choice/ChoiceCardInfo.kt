/*
 * Card that adds its own game list and list position state to the inherited CardInfo fields.
 */
package com.meta.box.data.model.choice

class ChoiceCardInfo : CardInfo() {
    var gameList: List<ChoiceGameInfo>? = null
    var mOffset = 0
    var mSelectedPosition = 0
    var boardId: Int? = null
    /**
     * Overwrites the four inherited fields and returns the same instance so calls can be chained.
     */
    fun fillData(cardId: Int, cardName: String, cardType: String, contentType: Int): ChoiceCardInfo {
        this.cardName = cardName
        this.cardId = cardId
        this.cardType = cardType
        this.contentType = contentType
        return this
    }
}
