// Stand-in for the PickerView library's PickerOptions (not served by any registry): the settings a
// picker is built from. The stand-in pickers read the listeners, the custom layout, the decor view,
// the date and the first selected option; the wheel look settings are kept and ignored.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;

    public int option1, option2;
    public boolean cyclic1;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public boolean cyclic;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;

    public int layoutRes;
    public ViewGroup decorView;
    public Context context;
    public String textContentTitle;
    public int textSizeContent = 18;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;

    public PickerOptions(int buildType) {
    }
}
