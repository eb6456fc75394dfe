/*
 * Binds the views of the game_item4 layout, whose root must be a ConstraintLayout, into final
 * fields. inflate builds the view tree from that layout, optionally adds it to a parent, and hands
 * the root to bind. bind looks up each required child by id, throws with the resource name of the
 * first one missing, and otherwise passes the found views to the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameItemBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBigIcon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvInstall;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitle;

    public GameItemBinding4(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBigIcon,
            @NonNull ImageView ivClose, @NonNull ImageView ivGameIcon, @NonNull ImageView ivTag,
            @NonNull TextView tvDes, @NonNull TextView tvInstall, @NonNull TextView tvProgress,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBigIcon = ivBigIcon;
        this.ivClose = ivClose;
        this.ivGameIcon = ivGameIcon;
        this.ivTag = ivTag;
        this.tvDes = tvDes;
        this.tvInstall = tvInstall;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameItemBinding4 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every break jumps past the return to the throw after this block, with id naming the
        // lookup that failed.
        missingId: {
            // ivArrow, ivFinishedBg and ivGameBg must be present for bind to succeed, yet none of
            // them is passed to the constructor.
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivBigIcon;
            ImageView ivBigIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBigIcon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivFinishedBg;
            ImageView ivFinishedBg = ViewBindings.findChildViewById(rootView, id);
            if (ivFinishedBg == null) {
                break missingId;
            }

            id = R.id.ivGameBg;
            ImageView ivGameBg = ViewBindings.findChildViewById(rootView, id);
            if (ivGameBg == null) {
                break missingId;
            }

            id = R.id.ivGameIcon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.ivTag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of another type throws ClassCastException
            // here before tvDes, tvInstall, tvProgress and tvTitle are checked; a missing view
            // among those is then never reported.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvInstall;
            TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvInstall == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new GameItemBinding4(rootView1, ivBigIcon, ivClose, ivGameIcon, ivTag, tvDes, tvInstall, tvProgress,
                    tvTitle);
        }
        // For example, if every ImageView is found but tvInstall is missing, id equals
        // R.id.tvInstall at the break and the message ends with its package:id/tvInstall resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static GameItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item; with no parent, the inflated root gets no layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, because inflate would otherwise
    // return the parent instead of the item root that bind needs; parent still supplies layout
    // params, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
