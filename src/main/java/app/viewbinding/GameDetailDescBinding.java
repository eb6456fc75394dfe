/*
 * Binds a LinearLayout-rooted game-detail section, holding eight direct child views and three
 * nested bindings. Each nested binding is built by passing its found child view to that binding
 * class's own bind. bind walks ten ids in a fixed order, and i keeps the current id so the shared
 * tail can name the first absent one. The constructor copies each argument into the field at the
 * same position, and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.FolderTextView;

public final class GameDetailDescBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Holds SubscribeListBinding.bind applied to the child with id btMoreRecommendLayout.
     */
    @NonNull
    public final SubscribeListBinding includeGarvoBex;
    /**
     * Holds DradeTixBinding.bind applied to the child with id clParentDradeTix.
     */
    @NonNull
    public final DradeTixBinding includeDradeTix;
    @NonNull
    public final FolderTextView ftvGameDetailDesc;
    @NonNull
    public final LinearLayout llGameDetailDescPlaceholder;
    @NonNull
    public final LinearLayout llUnsupportedMsgContainer;
    /**
     * Filled from rv_circle_info, the first of the two RecyclerViews in the lookup order.
     */
    @NonNull
    public final RecyclerView rvGameDetailTags;
    @NonNull
    public final RecyclerView rvGameDetailGameCover;
    /**
     * Holds TitleSectionBinding.bind applied to the child with id tsMoreRecommendLayout.
     */
    @NonNull
    public final TitleSectionBinding includeRecommend;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvUnsupportedMsg;

    /**
     * The parameters are positional. The two LinearLayouts, the two RecyclerViews and the two
     * TextViews each share a type, so their order against the fields is not checked by the
     * compiler.
     */
    public GameDetailDescBinding(@NonNull LinearLayout linearLayout, @NonNull SubscribeListBinding subscribeListBinding, @NonNull DradeTixBinding dradeTixBinding, @NonNull FolderTextView folderTextView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull TitleSectionBinding titleSectionBinding, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.includeGarvoBex = subscribeListBinding;
        this.includeDradeTix = dradeTixBinding;
        this.ftvGameDetailDesc = folderTextView;
        this.llGameDetailDescPlaceholder = linearLayout2;
        this.llUnsupportedMsgContainer = linearLayout3;
        this.rvGameDetailTags = recyclerView;
        this.rvGameDetailGameCover = recyclerView2;
        this.includeRecommend = titleSectionBinding;
        this.tvFeedback = textView;
        this.tvUnsupportedMsg = textView2;
    }

    /**
     * Lookup order: btMoreRecommendLayout, clParentDradeTix, ftv_game_detail_desc,
     * ll_game_detail_desc_placeholder, llUnsupportedMsgContainer, rv_circle_info,
     * rv_game_detail_game_cover, tsMoreRecommendLayout, tvFeedback, tvUnsupportedMsg. i tracks the
     * current id so the exception names the first one absent.
     */
    @NonNull
    public static GameDetailDescBinding bind(@NonNull View view) {
        int i = R.id.btMoreRecommendLayout;
        View moreRecommendView = ViewBindings.findChildViewById(view, i);
        if (moreRecommendView != null) {
            // The nested bind runs as soon as its child is found, before clParentDradeTix is
            // checked. Any exception it throws passes straight out of this method, and the throw
            // at the bottom is not reached.
            SubscribeListBinding moreRecommend = SubscribeListBinding.bind(moreRecommendView);
            i = R.id.clParentDradeTix;
            View dradeTixView = ViewBindings.findChildViewById(view, i);
            if (dradeTixView != null) {
                // As with the first include, any exception from DradeTixBinding.bind propagates
                // unchanged. The remaining ids are then never checked.
                DradeTixBinding dradeTix = DradeTixBinding.bind(dradeTixView);
                i = R.id.ftv_game_detail_desc;
                FolderTextView folderTextView = (FolderTextView) ViewBindings.findChildViewById(view, i);
                if (folderTextView != null) {
                    i = R.id.ll_game_detail_desc_placeholder;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.llUnsupportedMsgContainer;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = R.id.rv_circle_info;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.rv_game_detail_game_cover;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView2 != null) {
                                    i = R.id.tsMoreRecommendLayout;
                                    View tsMoreRecommendView = ViewBindings.findChildViewById(view, i);
                                    if (tsMoreRecommendView != null) {
                                        // The third nested binding is built here. It is passed to
                                        // the constructor in the includeRecommend position, after
                                        // both RecyclerViews.
                                        TitleSectionBinding tsMoreRecommend = TitleSectionBinding.bind(tsMoreRecommendView);
                                        i = R.id.tvFeedback;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.tvUnsupportedMsg;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                // The root is cast to LinearLayout only when all ten
                                                // lookups and the three nested binds have succeeded.
                                                // A root of another class throws ClassCastException
                                                // here.
                                                return new GameDetailDescBinding((LinearLayout) view, moreRecommend, dradeTix, folderTextView, linearLayout, linearLayout2, recyclerView, recyclerView2, tsMoreRecommend, textView, textView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, when tvFeedback is absent, i still holds R.id.tvFeedback, and the message
        // ends in :id/tvFeedback.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
