/*
 * Turns the province list into a two-level city picker. Each province name and the list of its
 * city names are added at the same index, and CityPickerSelectListener relies on that to read a
 * selection back. An empty or null input leaves the picker unchanged.
 */
package app.editprofile

import android.view.View
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.meta.box.R
import com.meta.box.data.model.community.CityJsonBean
import com.meta.box.ui.community.profile.EditProfileFragment

class CityListLoader(
    private val fragment: EditProfileFragment,
) : (ArrayList<CityJsonBean>?) -> Unit {

    override fun invoke(rawList: ArrayList<CityJsonBean>?) {
        if (!rawList.isNullOrEmpty()) {
            val options2Items = ArrayList<List<String>>()
            val city = ArrayList<String>()
            rawList.forEach {
                val province = it.name
                city.add(province) //添加省份

                // A province with no city list still gets an empty entry, so both lists stay the
                // same length.
                val cityList = it.cityList.orEmpty()
                cityList.let { c ->
                    val cityName = c.map { it.name } //该省的城市列表（第二级）
                    options2Items.add(cityName.toList()) //添加城市列表数据
                }
            }

            // The picker is stored on the fragment before its data is set, and the root click
            // listener reads it back from there.
            fragment.cityPicker =
                OptionsPickerView<String>(
                    PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
                        .apply {
                            context = fragment.requireContext()
                            optionsSelectListener = CityPickerSelectListener(rawList, options2Items, fragment)
                            layoutRes = R.layout.view_user_city
                            customListener = CustomListener {
                                // Tapping the custom layout's root dismisses the picker.
                                it.findViewById<View>(R.id.llRoot)?.setOnClickListener {
                                    fragment.cityPicker?.dismiss()
                                }
                            }
                            textSizeContent = 16
                            itemsVisibleCount = 5
                            lineSpacingMultiplier = 2.4f
                            // The first wheel stops at its ends instead of wrapping around.
                            cyclic1 = false
                        }
                )

            if (rawList.isNotEmpty()) {
                fragment.cityPicker?.setPicker(city, options2Items)
            }
        }
    }
}
