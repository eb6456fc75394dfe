/*
 * Binds a poster layout with an image, a title and a subtitle under a LinearLayout root, and can
 * also inflate that layout itself. Both inflate overloads inflate R.layout.poster_title and then
 * pass the new root to bind. An inflated tree is therefore checked for the same three ids as a
 * view handed to bind directly. The one-argument form inflates with no parent and no attachment.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PosterTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Stores the three child views and the root as given.
     */
    public PosterTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView posterImage,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.posterImage = posterImage;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PosterTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each failed lookup breaks out with id naming the missing view; for example, a missing
        // tv_sub_title leaves id as R.id.tv_sub_title.
        missingId: {
            id = R.id.iv_poster_img;
            ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all three children were found.
            return new PosterTitleBinding((LinearLayout) rootView, posterImage, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static PosterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the value returned is always the
    // layout's own root, not the parent, while a non-null parent still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.poster_title, parent, false);
    // Attaching is done by hand after inflation, adding the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing any of the three ids throws
    // here.
    return bind(root);
  }
}
