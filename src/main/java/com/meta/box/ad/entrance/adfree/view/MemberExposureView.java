/*
 * A FrameLayout that fills itself from the view_member_exposure layout when it is built. It needs
 * an Application as its context.
 */
package com.meta.box.ad.entrance.adfree.view;

import com.meta.box.ad.R;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;


public final class MemberExposureView extends FrameLayout {
    public static final int STATE_NONE = 0;

    public MemberExposureView(Application application) {
        super(application);
        // Because the root argument is this view, the inflated layout is attached as its child,
        // and no separate addView call is needed.
        View.inflate(application, R.layout.view_member_exposure, this);
    }
}
