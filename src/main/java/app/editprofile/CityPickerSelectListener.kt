/*
 * Turns the two wheel indexes of the city picker into text and shows it in the city row.
 */
package app.editprofile

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.meta.box.R
import com.meta.box.data.model.community.CityJsonBean
import com.meta.box.ui.community.profile.EditProfileFragment

class CityPickerSelectListener(
    private val rawList: ArrayList<CityJsonBean>,
    private val options2Items: List<List<String>>,
    private val fragment: EditProfileFragment
) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        // options1 indexes both rawList and options2Items, which CityListLoader fills in the same
        // order.
        val opt1tx = if (rawList.isNotEmpty()) rawList[options1].pickerViewText else ""
        // For a province with no cities the second part is an empty string.
        val opt2tx = if (options2Items.size > 0
            && options2Items[options1].size > 0
        ) options2Items[options1][option2] else ""

        val tx = fragment.getString(R.string.text_profile_city, opt1tx, opt2tx)
        fragment.binding.rlUserCity.setDesc(tx)
    }
}
