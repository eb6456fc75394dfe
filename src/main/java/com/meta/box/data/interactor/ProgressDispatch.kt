/*
 * Turns byte and item counts into one progress value and passes it, with two texts, to the
 * listener's long-press callback.
 */
package com.meta.box.data.interactor

import app.community.draft.ArticleListener

class ProgressDispatch(private val currentProgress: Int, private val maxProgress: Int, private val current: Long, private val max: Long, private val text1: String, private val text2: String) {
     operator fun invoke(it: ArticleListener) {
         var progress = (current.toFloat() / max.toFloat() * 10).toInt()
         progress = if (maxProgress == 1 && currentProgress == 1)
             progress * 10
         else progress + (currentProgress.toFloat() / maxProgress.toFloat() * 100).toInt()
         it.onItemLongPress(
             progress,
             text1,
             text2,
         )
     }
 }
