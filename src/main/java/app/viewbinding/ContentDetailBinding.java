/*
 * Gives typed access to a FrameLayout-rooted layout. The layout has a close image, a loading view,
 * a detail RecyclerView, reply and title text views, two cover views and a top divider. inflate
 * builds the tree from content_detail and passes it to bind. bind finds all eight children in a
 * fixed order and throws with the resource name of the first one missing. Every child found is
 * stored, so each lookup maps to one field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ContentDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RecyclerView rvDetail;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vCover;

    @NonNull
    public final View vCoverClick;

    @NonNull
    public final View vSplitTop;

    /**
     * Assigns each argument to its field without checks; bind supplies views it has already found.
     */
    public ContentDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
                                @NonNull LoadingView loading, @NonNull RecyclerView rvDetail,
                                @NonNull TextView tvReply, @NonNull TextView tvTitle,
                                @NonNull View vCover, @NonNull View vCoverClick,
                                @NonNull View vSplitTop) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.loading = loading;
        this.rvDetail = rvDetail;
        this.tvReply = tvReply;
        this.tvTitle = tvTitle;
        this.vCover = vCover;
        this.vCoverClick = vCoverClick;
        this.vSplitTop = vSplitTop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // After a break, id holds the resource of the first view not found; views after it in the
        // order are not searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.rvDetail;
            RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvDetail == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // v_cover and v_cover_click are typed as plain View, so any widget type with these ids
            // will bind.
            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            id = R.id.v_cover_click;
            View vCoverClick = ViewBindings.findChildViewById(rootView, id);
            if (vCoverClick == null) {
                break missingId;
            }

            id = R.id.v_split_top;
            View vSplitTop = ViewBindings.findChildViewById(rootView, id);
            if (vSplitTop == null) {
                break missingId;
            }

            // Needs a FrameLayout root, otherwise the cast throws ClassCastException.
            return new ContentDetailBinding((FrameLayout) rootView, ivClose, loading, rvDetail,
                    tvReply, tvTitle, vCover, vCoverClick, vSplitTop);
        }
        // For example, if tv_reply is absent the exception names package:id/tv_reply.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Delegates with no parent and no attach, so the caller owns placing the root.
   */
  @NonNull
  public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. attachToParent
    // then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
