/*
 * Gives typed access to a ConstraintLayout-rooted layout with an icon, three text views and a top
 * view. inflate creates the tree from phone_info and passes it to bind. bind checks seven ids in
 * order and throws with the name of the first one missing. It keeps five of those views plus the
 * root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PhoneInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final View viewTop;

    /**
     * Stores the views directly; none are searched for or checked here.
     */
    public PhoneInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
                            @NonNull TextView tvLeft, @NonNull TextView tvPhone,
                            @NonNull TextView tvRight, @NonNull View viewTop) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvLeft = tvLeft;
        this.tvPhone = tvPhone;
        this.tvRight = tvRight;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each search, so a break carries the missing view's id to the throw
        // below; if icon and tv_phone are both absent, the message names icon.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // ll_phone must exist for bind to succeed but no field keeps it.
            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // tv_title is likewise required and not stored.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new PhoneInfoBinding((ConstraintLayout) rootView, icon, tvLeft, tvPhone, tvRight,
                    viewTop);
        }
        // The message ends with the resource name, such as package:id/view_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static PhoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; with attachToParent true
    // it is added to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.phone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
