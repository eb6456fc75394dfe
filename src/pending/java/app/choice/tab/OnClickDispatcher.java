/*
 * Click listener that branches on the kind fixed at construction. Kind 0 reads
 * TalvoLorTabFragment.propertyDelegates into a local, and any other kind reads
 * LoadingView.DEFAULT_STATE.
 */
package app.choice.tab;

import android.view.View;

import com.meta.box.ui.view.LoadingView;

import kotlin.reflect.KProperty;

public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;

    public OnClickDispatcher(int kind) {
        this.kind = kind;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                KProperty<Object>[] kPropertyArr = TalvoLorTabFragment.propertyDelegates;
                break;
            default:
                int i = LoadingView.DEFAULT_STATE;
                break;
        }
    }
}
