/*
 * Models a two-level region list for a picker: each CityJsonBean holds a top-level name and its
 * CityBean list, and each CityBean holds a name and its plain area strings. The picker reads the
 * top-level label through getPickerViewText.
 */
package com.meta.box.data.model.community;

import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

public class CityJsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The field is named city while its accessors use CityList; an unset field comes back as null.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    // 显示在选择器上的文字
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
