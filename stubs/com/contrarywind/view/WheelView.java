// Stand-in for the PickerView library's WheelView (not served by any registry): a plain view that
// keeps its centre text colour and draws nothing.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    private int textColorCenter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
    }
}
