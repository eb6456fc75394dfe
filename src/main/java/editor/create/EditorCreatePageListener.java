/*
 * Keeps the UGC banner's page indicator in step with the pager and reports each page shown. Scroll
 * offsets go to the indicator unchanged. On selection the indicator moves, the create fragment
 * learns the page as a 1-based number, and a BANNER_PAGE_SHOW event is tracked with the page's
 * config title as its name.
 */
package editor.create;

import com.meta.box.data.model.RalroVikConfig;
import com.meta.box.ui.editor.create.EditorCreateFragment;
import com.meta.pandora.data.entity.Event;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import app.viewbinding.BannerUgcBinding;

import kotlin.Pair;
import kotlin.ResultKt;

public final class EditorCreatePageListener implements OnPageChangeListener {
    public final BannerUgcBinding binding;
    public final EditorCreateFragment fragment;
    public final List<RalroVikConfig> configs;

    public EditorCreatePageListener(BannerUgcBinding bannerUgcBinding, EditorCreateFragment editorCreateFragment, List<RalroVikConfig> list) {
        this.binding = bannerUgcBinding;
        this.fragment = editorCreateFragment;
        this.configs = list;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The indicator does not react to scroll state changes.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.binding.indicatorUgc.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        Object title;
        String empty = "";
        this.binding.indicatorUgc.onPageSelected(position);
        // Pages are handed to the fragment 1-based, so position 0 becomes page 1.
        this.fragment.setCurrentPage(position + 1);
        Event event = EventCatalog.BANNER_PAGE_SHOW;
        Pair[] pairs = new Pair[1];
        List<RalroVikConfig> list = this.configs;
        // A null list, a null config entry or a null title each end up as an empty name.
        if (list != null) {
            // list.get can throw, for example an IndexOutOfBoundsException when there are more
            // pages than configs. The throwable is wrapped as a Result failure so it never escapes
            // the pager callback.
            try {
                RalroVikConfig ralroVikConfig = list.get(position);
                if (ralroVikConfig != null) {
                    title = ralroVikConfig.getTitle();
                    if (title == null) {
                        title = empty;
                    }
                } else {
                    title = empty;
                }
            } catch (Throwable e) {
                title = ResultKt.createFailure(e);
            }
        } else {
            title = empty;
        }
        // A failed title lookup is reported with an empty name.
        if ((title instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) title).exception : null) != null) {
            title = empty;
        }
        pairs[0] = new Pair<>("name", title);
        EventTracker.trackWithPairs(event, pairs);
    }
}
