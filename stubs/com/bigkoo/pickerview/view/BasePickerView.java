// Stand-in for the PickerView library's BasePickerView (not served by any registry): show()
// inflates the custom layout into the decor view (the Activity's content view when none is set)
// and hands it to the custom listener; dismiss() takes it off again.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected View content;

    public BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
    }

    public void show() {
        ViewGroup decor = mPickerOptions.decorView;
        if (decor == null && mPickerOptions.context instanceof Activity) {
            decor = ((Activity) mPickerOptions.context).findViewById(android.R.id.content);
        }
        if (decor == null || mPickerOptions.layoutRes == 0) {
            return;
        }
        if (content == null) {
            content = LayoutInflater.from(mPickerOptions.context).inflate(mPickerOptions.layoutRes, decor, false);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(content);
            }
        }
        if (content.getParent() == null) {
            decor.addView(content);
        }
    }

    public boolean isShowing() {
        return content != null && content.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
    }
}
