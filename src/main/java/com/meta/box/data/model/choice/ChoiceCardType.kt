/*
 * Integer card type codes with membership checks against two lists of supported types; BANNER is
 * in both lists.
 */
package com.meta.box.data.model.choice

object ChoiceCardType {
    const val BIG = 1
    const val SMALL = 2
    const val BANNER = 3
    const val STACK = 4
    const val TWO_COLUMN = 5
    const val FOUR_GRID = 6
    const val GAME_CIRCLE = 7
    const val ARTICLE = 8
    const val GAME_SUBSCRIBE = 18

    /**
     * Leaves out GAME_CIRCLE and ARTICLE, which only the community list accepts.
     */
    private val supportCardTypes =
        mutableListOf(
            BIG, SMALL, BANNER, STACK, TWO_COLUMN, FOUR_GRID, GAME_SUBSCRIBE
        )

    private val communitySupportCardTypes = mutableListOf(GAME_CIRCLE, BANNER, ARTICLE)

    fun isSupportCardType(cardType: Int): Boolean {
        return cardType in supportCardTypes
    }

    fun isCommunitySupportCardType(cardType: Int): Boolean {
        return cardType in communitySupportCardTypes
    }

    /**
     * Compares the string against "18" exactly, so "018" or " 18" return false.
     */
    fun isGameSubscribeType(cardType: String): Boolean {
        return cardType == GAME_SUBSCRIBE.toString()
    }
}
