/*
 * Gives typed access to a RelativeLayout-rooted layout. The layout holds a banner, a coordinator
 * content area, an arrow image, a loading view, a RecyclerView, a spacer, a text view and a
 * divider view. inflate creates the tree from the fragment_home_subscribe_tab layout and passes it
 * to bind. bind checks ten child ids in order, throws on the first one missing and stores eight of
 * them. Callers use getRoot to place the tree and the fields to fill or update its parts.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.WrapBanner;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class BannerListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final WrapBanner banner;

    @NonNull
    public final CoordinatorLayout clParentContent;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Space spaceBanner;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final View viewLine;

    /**
     * Keeps the views exactly as given. Every check happens in bind, so building a binding
     * directly skips the missing-view checks.
     */
    public BannerListBinding(@NonNull RelativeLayout rootView, @NonNull WrapBanner banner,
                             @NonNull CoordinatorLayout clParentContent,
                             @NonNull ImageView ivArrow, @NonNull LoadingView loadingView,
                             @NonNull RecyclerView recyclerView, @NonNull Space spaceBanner,
                             @NonNull TextView tvDate, @NonNull View viewLine) {
        this.rootView = rootView;
        this.banner = banner;
        this.clParentContent = clParentContent;
        this.ivArrow = ivArrow;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.spaceBanner = spaceBanner;
        this.tvDate = tvDate;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step records its id before the search, so when a break leaves this block the thrown
        // message reports the first missing view in this order.
        missingId: {
            // appBarLayout must exist for bind to succeed but is not stored in any field.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.banner;
            WrapBanner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // Like appBarLayout, cl_parent_banner is required but not kept; only cl_parent_content
            // becomes a field.
            id = R.id.cl_parent_banner;
            ConstraintLayout clParentBanner = ViewBindings.findChildViewById(rootView, id);
            if (clParentBanner == null) {
                break missingId;
            }

            id = R.id.cl_parent_content;
            CoordinatorLayout clParentContent = ViewBindings.findChildViewById(rootView, id);
            if (clParentContent == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.space_banner;
            Space spaceBanner = ViewBindings.findChildViewById(rootView, id);
            if (spaceBanner == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; a root of another type throws
            // ClassCastException even after all ten lookups succeed.
            return new BannerListBinding((RelativeLayout) rootView, banner, clParentContent,
                    ivArrow, loadingView, recyclerView, spaceBanner, tvDate, viewLine);
        }
        // The resource name, such as package:id/tv_date when that view is absent, is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static BannerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element are not resolved against a container
    // and nothing is attached; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree comes from fragment_home_subscribe_tab and is inflated without attaching, so the
    // returned view is the layout's own root. When attachToParent is true it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_subscribe_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
