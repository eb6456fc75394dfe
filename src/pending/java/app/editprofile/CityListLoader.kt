package app.editprofile

import com.meta.box.R
import com.meta.box.data.model.community.CityJsonBean
import com.meta.box.ui.community.profile.EditProfileFragment

class CityListLoader(
    private val fragment: EditProfileFragment,
) : (ArrayList<CityJsonBean>?) -> Unit {

    override fun invoke(rawList: ArrayList<CityJsonBean>?) {
        // A null or empty list builds no picker and leaves fragment.cityPicker as it was.
        if (!rawList.isNullOrEmpty()) {
            val options2Items = ArrayList<List<String>>()
            val city = ArrayList<String>()
            rawList.forEach {
                val province = it.name
                city.add(province) //添加省份

                val cityList = it.cityList
                cityList?.let { c ->
                    val cityName = c.map { it.name } //该省的城市列表（第二级）
                    options2Items.add(cityName.toList()) //添加城市列表数据
                }
            }

            // A new picker replaces any earlier one each time a non-empty list arrives.
            fragment.cityPicker =
                k2.d_2<String>(
                    h2.a_2(1)
                        .apply {
                            o = fragment.requireContext()
                            // The listener gets the same rawList and options2Items that feed the
                            // picker, so its indices refer to the items shown.
                            a = CityPickerSelectListener(rawList, options2Items, fragment)
                            m = R.layout.view_user_city
                            c = bl.c_2(fragment, 8)
                            p = 16
                            u = 5
                            q = 2.4f
                            r = false
                        }
                )

            if (rawList.isNotEmpty()) {
                fragment.cityPicker?.h(city, options2Items)
            }
        }
    }
}
