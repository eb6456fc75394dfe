/*
 * Wraps an inflated layout whose root is a RelativeLayout and holds typed references to four of
 * its child views. A caller either uses inflate, which builds the tree from
 * R.layout.item_group_photo_detail and passes it to bind, or hands an existing tree straight to
 * bind. bind looks up each required id in a fixed order and stops at the first one that is absent.
 * A binding returned by bind therefore has every field filled.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.ui.view.MetaShapeImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class AgreeChangeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView imgAgreeChange;
    @NonNull
    public final MetaShapeImageView imgMother;
    /**
     * This RelativeLayout is a child found by id and is a different object from rootView, even
     * though both have the same type.
     */
    @NonNull
    public final RelativeLayout rlAgreeChange;
    @NonNull
    public final TextView tvUser;

    /**
     * Stores the references without checking them; bind passes them in parameter order, and the
     * root comes first.
     */
    public AgreeChangeBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imgAgreeChange, @NonNull MetaShapeImageView imgMother, @NonNull RelativeLayout rlAgreeChange, @NonNull TextView tvUser) {
        this.rootView = relativeLayout;
        this.imgAgreeChange = imgAgreeChange;
        this.imgMother = imgMother;
        this.rlAgreeChange = rlAgreeChange;
        this.tvUser = tvUser;
    }

    @NonNull
    public static AgreeChangeBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        int id = R.id.img_agree_change;
        // findChildViewById returns null, rather than throwing, when the id is absent. The cast
        // assumes the layout declares img_agree_change as an ImageView; any other type throws
        // ClassCastException here.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.img_mother;
            MetaShapeImageView metaShapeImageView = (MetaShapeImageView) ViewBindings.findChildViewById(rootView, id);
            if (metaShapeImageView != null) {
                id = R.id.rl_agree_change;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (relativeLayout != null) {
                    id = R.id.rl_mother;
                    // Required by the layout, but not kept as a field
                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.tv_user;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            // Reached only after all five lookups succeed. The root cast assumes
                            // bind was given the RelativeLayout from this layout.
                            return new AgreeChangeBinding((RelativeLayout) rootView, imageView, metaShapeImageView, relativeLayout, textView);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null, and id still holds the id that failed. For
        // example, if img_mother is missing, the message ends with the full resource name of
        // img_mother, and the later ids are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static AgreeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the parent supply layout
    // parameters for the root without adding it yet.
    View root = inflater.inflate(R.layout.item_group_photo_detail, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true. The root is added
      // only after inflation finishes, and then bind runs on it.
      parent.addView(root);
    }
    return bind(root);
  }
}
