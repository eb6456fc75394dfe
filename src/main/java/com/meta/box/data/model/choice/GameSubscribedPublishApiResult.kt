package com.meta.box.data.model.choice

/**
 * The games published online for the user's subscriptions; items not visible are kept for
 * preloading only.
 */
data class GameSubscribedPublishApiResult(
    val publishedItems: ArrayList<GameSubscribedInfo>?,
)
