/*
 * One click listener class serves two targets, chosen by the kind code given at construction. The
 * stored target must match its kind, or the cast fails when a click arrives.
 */
package com.meta.android.bobtail.ui.view;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 goes to DownloadAppInfoDialog.onPrivacyClick. Every other value is treated as a
        // LandingPageView.ActionListener close click.
        switch (kind) {
            case 0:
                DownloadAppInfoDialog.onPrivacyClick((DownloadAppInfoDialog) target, view);
                return;
            default:
                LandingPageView.onCloseClick((LandingPageView.ActionListener) target, view);
                return;
        }
    }
}
