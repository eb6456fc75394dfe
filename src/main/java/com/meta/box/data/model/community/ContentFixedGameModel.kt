/*
 * Holds the bean tagged with code 14, plus an icon, a game list and button UIStates; equality
 * compares all five.
 */
package com.meta.box.data.model.community

import com.meta.box.data.model.game.UIState

data class ContentFixedGameModel(
    val item: ArticleContentBean,
    val prireNixIcon: String? = null,
    val gameList: List<SimpleEvreTroInfo> = emptyList(),
    val downloadButtonUIState: UIState? = null,
    val updateButtonUIState: UIState? = null,
) : ArticleContentLayoutBean(14, item)
