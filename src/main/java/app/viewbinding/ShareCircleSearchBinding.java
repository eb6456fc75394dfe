/*
 * Binds one circle search result row from R.layout.item_game_detail_share_circle_search. Both
 * inflate overloads finish in bind, which looks up four children by ID and throws on the first
 * missing one with its resource name. The binding keeps the icon, title and divider next to the
 * ConstraintLayout root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * 游戏详情分享的圈子搜索条目
 */
public final class ShareCircleSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 圈子logo
     */
    @NonNull
    public final ImageView iconImage;
    /**
     * 圈子名
     */
    @NonNull
    public final TextView titleText;
    /**
     * 分割线
     */
    @NonNull
    public final View vDivider;

    public ShareCircleSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull View vDivider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareCircleSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon field is filled from img_circle_icon.
            id = R.id.img_circle_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // tv_circle_status has to be present for bind to succeed, though the binding does not
            // keep it.
            id = R.id.tv_circle_status;
            TextView tvCircleStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCircleStatus == null) {
                break missingId;
            }

            // titleText comes from tv_circle_title, the third ID checked.
            id = R.id.tv_circle_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new ShareCircleSearchBinding((ConstraintLayout) rootView, iconImage, titleText, vDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShareCircleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned root is the new view and not the parent;
        // attaching, if requested, is done by addView below.
        View root = inflater.inflate(R.layout.item_game_detail_share_circle_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

  @NonNull
  public static ShareCircleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params from a parent are generated for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }
}
