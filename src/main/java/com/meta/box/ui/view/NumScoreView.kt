/*
 * Shows eleven score cells, 0 through 10, on one grid row and lets the user pick a score by
 * touching or dragging across them. A touch listener on the list finds the touched cell's adapter
 * position and stores it as score. It then asks the inner adapter to rebind every cell with a
 * payload, and the payload bind reads score back from the outer view to decide which cells to
 * highlight. The registered listener hears of each new score after that rebind request.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.meta.box.R
import app.viewbinding.ScoreBinding
import app.viewbinding.ScoreBinding2

class NumScoreView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * -1 means nothing is chosen yet. With -1, the payload bind's score >= position test selects
     * no cell.
     */
    var score = -1
        private set

    val binding: ScoreBinding2

    private lateinit var adapter: ScoreAdapter

    private var scoreChangeListener: ScoreChangeListener? = null

    val location = IntArray(2)

    init {
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.nps_view_num_score, this, false)
        addView(view)
        binding = ScoreBinding2.bind(view)

        val dp52 = (getContext().resources.displayMetrics.density * 52f + 0.5f).toInt()
        val startPadding = dp52 / 11
        adapter = ScoreAdapter(arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10))
        // Eleven spans for eleven items put every score cell on a single row.
        val layoutManager = GridLayoutManager(getContext(), 11, GridLayoutManager.VERTICAL, false)
        binding.scoreContentList.also {
            it.layoutManager = layoutManager
            it.adapter = adapter
            // The touched item's position becomes the new score
            it.setOnTouchListener { _, event ->
                val child = it.findChildViewUnder(event.x, event.y)
                if (child != null) {
                    val position = it.getChildAdapterPosition(child)
                    // The listener sees every touch event, so a drag across the row reports each
                    // new cell once. Repeats on the same cell are filtered here and cause no
                    // rebind or callback.
                    if (position != RecyclerView.NO_POSITION && position != score) {
                        score = position
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, "payloads_score_change")
                        scoreChangeListener?.onScoreChanged(position)
                    }
                }
                // Returning true consumes every event, so the list never handles touches itself,
                // for scrolling or otherwise.
                true
            }
        }
    }

    fun setScoreChangeListener(listener: ScoreChangeListener) {
        this.scoreChangeListener = listener
    }

    inner class ScoreAdapter(dataList: ArrayList<Int>) :
        BaseBindingAdapter<Int, ScoreBinding>(dataList) {
        override fun createViewBinding(
            parent: ViewGroup,
            viewType: Int
        ): ScoreBinding {
            val binding = ScoreBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_nps_score, parent, false)
            )
            return binding
        }

        override fun convert(
            holder: ViewBindingHolder<ScoreBinding>,
            item: Int
        ) {
            holder.binding.tvScore.text = item.toString()
            // The full bind hides the divider only on the last cell, index 10.
            holder.binding.viewDiv.isInvisible = getItemPosition(item) == data.lastIndex
            holder.binding.tvScore.text = item.toString()
        }

        override fun convert(
            holder: ViewBindingHolder<ScoreBinding>,
            item: Int,
            payloads: List<Any>
        ) {
            if (payloads.isNotEmpty() && payloads.contains("payloads_score_change")) {
                val position = this@NumScoreView.score
                val realPosition = getItemPosition(item)
                // Cells are highlighted up to and including the score. With score 3, cells 0 to 3
                // are selected and lose their divider, cells 4 to 9 keep it, and cell 10 hides it
                // because it is last.
                val curSelect = position >= realPosition
                val dividerInvisible = curSelect || realPosition == data.lastIndex
                holder.binding.viewDiv.isInvisible = dividerInvisible
                holder.binding.tvScore.isSelected = curSelect
            }
        }
    }

    interface ScoreChangeListener {
        fun onScoreChanged(score: Int)
    }
}
