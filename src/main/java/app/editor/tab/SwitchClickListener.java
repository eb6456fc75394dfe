/*
 * Click handler whose behaviour is chosen by a fixed switching value given at construction.
 */
package app.editor.tab;

import android.view.View;

import com.meta.box.ui.mygame.MyGameFragment;

import kotlin.reflect.KProperty;

import app.analytics.EventCatalog;

import app.analytics.EventTracker;

import outside.OutsideFloatingManager;

import floatwindow2.FloatViewRegistry;

public final class SwitchClickListener implements View.OnClickListener {
    public final int switching;

    public SwitchClickListener(int switching) {
        this.switching = switching;
    }

    @Override
    public final void onClick(View view) {
        int type = this.switching;
        // Only values other than 0 and 1 reach the hiding path. That path tracks a UI event, marks
        // both installing float views invisible and hides the outside floating manager.
        if (type != 0) {
            if (type != 1) {
                OutsideFloatingManager manager = OutsideFloatingManager.INSTANCE;
                EventTracker.trackEvent(EventCatalog.Ui);
                // The small and the regular installing views are both updated, so neither stays
                // visible once the manager hides.
                FloatViewRegistry.updateVisibility("INSTALLING_SMALL", false);
                FloatViewRegistry.updateVisibility("INSTALLING", false);
                OutsideFloatingManager.INSTANCE.hide();
                return;
            }
            KProperty<Object>[] delegatedProperties = MyGameFragment.delegatedProperties;
            return;
        }
        int state = BaseEditorMainFragment.INITIAL_STATE;
    }
}
