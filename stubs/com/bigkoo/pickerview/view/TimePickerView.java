// Stand-in for the PickerView library's TimePickerView (not served by any registry): show()
// inflates the custom layout into the decor view and hands it to the custom listener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class TimePickerView {
    private final TimePickerBuilder options;
    private View content;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        ViewGroup decor = options.decorView;
        if (decor == null || options.layoutRes == 0) {
            return;
        }
        if (content == null) {
            content = LayoutInflater.from(options.context).inflate(options.layoutRes, decor, false);
            if (options.customListener != null) {
                options.customListener.customLayout(content);
            }
        }
        if (content.getParent() == null) {
            decor.addView(content);
        }
    }
}
