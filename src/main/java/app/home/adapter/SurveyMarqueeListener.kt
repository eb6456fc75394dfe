package app.home.adapter

import android.view.View
import com.meta.box.data.model.home.HomeFragmentHeader
import com.meta.box.ui.view.MetaSimpleMarqueeView

class SurveyMarqueeListener (
    val adapter: HomeHeaderAdapter,
    val surveyHeader: HomeFragmentHeader.SurveyHeader
) : MetaSimpleMarqueeView.ItemChangedListener<String> {
    /**
     * Reports each newly shown item through the survey click callback; position indexes surveyHeader.list
     * in marquee data order.
     */
    override fun onItemChanged(view: View, position: Int, data: String) {
        adapter.onSurveyItemClickListener?.invoke(view,surveyHeader.list[position],position)
    }
}
