/*
 * Keeps the UGC banner indicator in step with the pager for the create template fragment and
 * tracks BANNER_PAGE_SHOW with the selected config's title as its name. Here the fragment is given
 * the 1-based page through setInitialTab before the indicator moves.
 */
package editor.create;

import com.meta.box.data.model.RalroVikConfig;
import com.meta.pandora.data.entity.Event;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import app.viewbinding.BannerUgcBinding;

import kotlin.Pair;
import kotlin.ResultKt;

public final class ProjectPageListener implements OnPageChangeListener {
    public final BannerUgcBinding binding;
    public final EditorCreateTemplateFragment fragment;
    public final List<RalroVikConfig> configs;

    public ProjectPageListener(BannerUgcBinding bannerUgcBinding, EditorCreateTemplateFragment editorCreateTemplateFragment, List<RalroVikConfig> list) {
        this.binding = bannerUgcBinding;
        this.fragment = editorCreateTemplateFragment;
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
        String empty = "";
        // Position 2 selects tab 3.
        this.fragment.setInitialTab(position + 1);
        this.binding.indicatorUgc.onPageSelected(position);
        Event event = EventCatalog.BANNER_PAGE_SHOW;
        Pair[] pairs = new Pair[1];
        Object title;
        // Nothing is null-checked here. A null list or element throws NullPointerException, and an
        // out-of-range position throws IndexOutOfBoundsException. Each is caught and turned into a
        // Result failure, so it ends as an empty name, the same as a null title.
        try {
            title = this.configs.get(position).getTitle();
            if (title == null) {
                title = empty;
            }
        } catch (Throwable e) {
            title = ResultKt.createFailure(e);
        }
        // A failed title lookup is reported with an empty name.
        if ((title instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) title).exception : null) != null) {
            title = empty;
        }
        pairs[0] = new Pair<>("name", title);
        EventTracker.trackWithPairs(event, pairs);
    }
}
