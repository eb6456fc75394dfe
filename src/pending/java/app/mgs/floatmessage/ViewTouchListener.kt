/*
 * Handles touches for one of two view types, chosen by kind. With kind 0 the target must be a
 * MgsFloatMessageView, and a press opens its input dialog. Any other kind treats the target as a
 * NumScoreView. There, pressing or dragging picks the list item under the finger, reports a
 * changed score, moves a relabelled badge over that item and fills the list background up to it. A
 * target of the wrong type makes the cast throw.
 */
package app.mgs.floatmessage

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meta.box.R
import com.meta.box.ui.mgs.message.MgsFloatMessageView
import com.meta.box.ui.view.NumScoreView
import timber.log.Timber

class ViewTouchListener(private val target:ViewGroup,private val kind:Int):View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        when(kind){
            0->{
                (target as MgsFloatMessageView).run {
                    Timber.d("motionEvent %s ", motionEvent.action)
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        showInputDialog()
                    }
                    // Returning false leaves the event unconsumed, so the view still gets it after
                    // the dialog is requested.
                    return false
                }

            }else->{
            (target as NumScoreView).run {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        val x = motionEvent.x
                        val y = motionEvent.y
                        // With no item under the finger, nothing is updated, but the event is
                        // still consumed.
                        val childView = binding.scoreContentList.findChildViewUnder(x, y)
                        if (childView != null) {
                            val position =
                                binding.scoreContentList.getChildAdapterPosition(childView)
                            val tvScore =
                                adapter.getViewByPosition(position, R.id.tvScore) as TextView
                            // The item's adapter data value, cast to Int, becomes the score.
                            val newScore = adapter.data[position] as Int
                            // The listener is called only when the score changes, so dragging
                            // within one item fires it once.
                            if (newScore != score) {
                                score = newScore
                                listener?.onScoreChanged(score)
                            }
                            tvScore.getLocationOnScreen(location)
                            val left = tvScore.x
                            // Converts 2dp and 10dp to pixels, rounding to the nearest; at density
                            // 3.0, 2dp gives 6.5, which truncates to 6.
                            val paddingSmall = (2 * context.resources.displayMetrics.density + 0.5f).toInt()
                            val paddingBigger =
                                (10 * context.resources.displayMetrics.density + 0.5f).toInt()
                            // Scores 0 and 10 show a word label in small text with even padding;
                            // any other score shows its number in larger text, padded only at the
                            // sides.
                            when (score) {
                                0 -> {
                                    binding.scoreCurrentText.setPadding(
                                        paddingSmall,
                                        paddingSmall,
                                        paddingSmall,
                                        paddingSmall
                                    )
                                    binding.scoreCurrentText.textSize = 10f
                                    binding.scoreCurrentText.text =
                                        context.getString(R.string.nps_dialog_un_willing)
                                }
                                10 -> {
                                    binding.scoreCurrentText.setPadding(
                                        paddingSmall,
                                        paddingSmall,
                                        paddingSmall,
                                        paddingSmall
                                    )
                                    binding.scoreCurrentText.textSize = 10f
                                    binding.scoreCurrentText.text =
                                        context.getString(R.string.nps_dialog_willing)
                                }
                                else -> {
                                    binding.scoreCurrentText.setPadding(
                                        paddingBigger,
                                        0,
                                        paddingBigger,
                                        0
                                    )
                                    binding.scoreCurrentText.textSize = 14f
                                    binding.scoreCurrentText.text = score.toString()
                                }
                            }

                            binding.clScoreCurrent.visibility = View.VISIBLE
                            // The list width is split into 11 equal slots; a width of 1100px gives
                            // 100px per slot.
                            val gap = binding.scoreContentList.width / 11f


                            // Centres the badge over the touched slot: with a gap of 100, position
                            // 3 and a 60px badge, it sits at list x + 350 - 30.
                            binding.clScoreCurrent.translationX =
                                (binding.scoreContentList.x) + (gap * (position + 0.5)).toFloat() - binding.clScoreCurrent.width / 2

                            // Rebinds items 0 to 10 with the score-change payload instead of a
                            // full refresh.
                            adapter.notifyItemRangeChanged(0, 11, "payloads_score_change")
                            val sc =
                                ClipDrawable(
                                    context.getDrawable(R.drawable.bg_ffe9e0_solide_4_corner),
                                    Gravity.START,
                                    ClipDrawable.HORIZONTAL
                                )
                            // Clip level runs from 0 to 10000; position 3 gives 4/11 of 10000,
                            // which is 3636, so the fill covers everything from the start through
                            // the touched slot.
                            sc.level = (((position + 1) / 11f) * 10000).toInt()
                            // The stroked outline is drawn first and the clipped fill on top of
                            // it.
                            val drawables = arrayOf(
                                context.getDrawable(R.drawable.bg_1c_stroke_4_corner),
                                sc
                            )
                            binding.scoreContentList.background =
                                LayerDrawable(drawables)


                        }
                    }
                }
                // Every event for this kind is consumed, including up, cancel and touches outside
                // any item.
                return true
            }

        }

        }
    }
}
