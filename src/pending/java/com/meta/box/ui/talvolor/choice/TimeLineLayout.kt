/*
 * Shows a card's game list in a horizontal RecyclerView. setData picks the selected entry, or
 * marks the first one as selected, stores that index on the card, and scrolls to it.
 */
package com.meta.box.ui.talvolor.choice

import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.data.model.choice.ChoiceCardInfo
import app.choice2.TimeLineAdapter

class TimeLineLayout protected constructor() : RelativeLayout(null) {

    private val mAdapter by lazy {
        TimeLineAdapter(title = {

        }, cover = {
        })
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }

    init {
        addView(RecyclerView(context).apply {
            layoutManager = linearLayoutManager
            adapter = mAdapter
        })
    }

    fun setData(choiceCardInfo: ChoiceCardInfo) {
        val list = choiceCardInfo.gameList ?: arrayListOf()
        // With an empty or null list the index becomes 0, no item is marked, and the scroll
        // targets position 0.
        var posIndex = list.indexOfFirst { it.selected }
        if (posIndex < 0) {
            posIndex = 0
            list.getOrNull(0)?.selected = true
        }
        choiceCardInfo.mSelectedPosition = posIndex
        mAdapter.setList(list.toMutableList())

        // Posting defers the scroll until after the view handles the new list.
        post {
            linearLayoutManager.scrollToPositionWithOffset(posIndex, 0)
        }
    }

}
