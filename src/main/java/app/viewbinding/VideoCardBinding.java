/*
 * Binds the video_card layout, a CardView containing an avatar, a cover image, the author name, a
 * pv text, a title and a mask view. The inflate overloads build this tree and hand it to bind.
 * bind looks up six ids in order, keeps every view, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class VideoCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView authorName;

    /**
     * The field is named tvPv while the constructor parameter is called pv; both refer to the
     * TextView with id tv_pv.
     */
    @NonNull
    public final TextView tvPv;

    @NonNull
    public final TextView title;

    /**
     * mask is a plain View, so a view of any type may carry the id v_mask.
     */
    @NonNull
    public final View mask;

    public VideoCardBinding(@NonNull CardView rootView, @NonNull ImageView avatar,
                            @NonNull ImageView cover, @NonNull TextView authorName, @NonNull TextView pv,
                            @NonNull TextView title, @NonNull View mask) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cover = cover;
        this.authorName = authorName;
        this.tvPv = pv;
        this.title = title;
        this.mask = mask;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }

            id = R.id.tv_pv;
            TextView pv = ViewBindings.findChildViewById(rootView, id);
            if (pv == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // v_mask is looked up last, so a layout missing both it and an earlier id reports the
            // earlier one.
            id = R.id.v_mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to succeed.
            return new VideoCardBinding((CardView) rootView, avatar, cover, authorName, pv, title,
                    mask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand below, so bind
    // receives the CardView itself rather than the parent, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
