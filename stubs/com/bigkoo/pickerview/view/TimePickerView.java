// Stand-in for the PickerView library's TimePickerView (not served by any registry): shows the
// custom layout (see BasePickerView); returnData() hands the set date to the select listener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), content);
        }
    }
}
