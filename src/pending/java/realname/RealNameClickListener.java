/*
 * One click listener class serves two actions chosen by an int. Type 0 does nothing, and any other
 * value empties the shared event preview list and resubmits it to the preview adapter.
 */
package realname;

import android.view.View;

import com.meta.box.ui.realname.RealNameFragment;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

import app.pandora.preview.PandoraEventPreview;
import app.pandora.preview.PreviewLogAdapter;

public final class RealNameClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener instance always performs the same action.
     */
    public final int clickType;

    public RealNameClickListener(int type) {
        this.clickType = type;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            // 无操作
            case 0:
                KProperty[] kPropertyArr = RealNameFragment.propertyRefs;
                return;
            // 清空事件预览列表
            default:
                // The shared list is cleared in place and that same instance is submitted. The
                // adapter is fetched through a lazy holder, so it is built on first access.
                ArrayList arrayList = PandoraEventPreview.events;
                arrayList.clear();
                PandoraEventPreview pandoraEventPreview = PandoraEventPreview.INSTANCE;
                ((PreviewLogAdapter) PandoraEventPreview.adapterLazy.getValue()).submitList(arrayList);
                return;
        }
    }
}
