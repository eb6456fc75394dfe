// Stand-in for the PickerView library's CustomListener (not served by any registry): called with
// the custom layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View view);
}
