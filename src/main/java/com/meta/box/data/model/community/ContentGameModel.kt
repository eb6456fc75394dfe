/*
 * Holds the bean tagged with code 1, plus download and update UIStates, both null by default.
 */
package com.meta.box.data.model.community

import com.meta.box.data.model.game.UIState

data class ContentGameModel(
    val item: ArticleContentBean,
    val downloadButtonUIState: UIState? = null,
    val updateButtonUIState: UIState? = null,
) : ArticleContentLayoutBean(1, item)
