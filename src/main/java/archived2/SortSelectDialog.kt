package archived2

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.meta.box.R

/**
 * The archive list's sort picker (its one caller: ArchivedMainFragment): the sort names
 * dropped below the list's top edge ([startY]), the current one ([selectedIndex]) marked; a pick
 * hands its index (the server's sortType) and name back; the names are R.array.archived_sort_types
 * (the first "默认").
 */
class SortSelectDialog : DialogFragment() {

    var startY = 0
    var selectedIndex = 0
    var onItemSelected: ((Int, String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        resources.getStringArray(R.array.archived_sort_types).forEachIndexed { index, text ->
            list.addView(TextView(requireContext()).apply {
                this.text = text
                gravity = Gravity.CENTER
                setPadding(0, 36, 0, 36)
                setTextColor(if (index == selectedIndex) Color.rgb(0xFF, 0x72, 0x10) else Color.BLACK)
                setOnClickListener {
                    onItemSelected?.invoke(index, text)
                    dismiss()
                }
            })
        }
        return list
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setGravity(Gravity.TOP)
            window.attributes = window.attributes.apply {
                y = startY
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
}
