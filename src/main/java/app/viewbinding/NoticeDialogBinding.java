/*
 * Binds the view tree of R.layout.dialog_fragment_notice, a RelativeLayout root with an icon and
 * three text views. inflate builds the tree and passes it to bind, or a caller hands an existing
 * tree straight to bind. bind requires five ids, keeps four of them, and throws with the name of
 * the first id it cannot find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class NoticeDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvJump;
    @NonNull
    public final TextView tvSure;

    /**
     * The icon comes before the root in this parameter list, and bind passes imageView first to
     * match. Any caller building the binding directly must use the same order.
     */
    public NoticeDialogBinding(@NonNull ImageView ivIcon, @NonNull RelativeLayout relativeLayout, @NonNull TextView tvContent, @NonNull TextView tvJump, @NonNull TextView tvSure) {
        this.rootView = relativeLayout;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvJump = tvJump;
        this.tvSure = tvSure;
    }

    @NonNull
    public static NoticeDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        int id = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // single_notice is a LinearLayout whose presence is required before the three text
            // views are looked up.
            id = R.id.single_notice;
            // Required by the layout, but not kept as a field
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.tv_content;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.tv_jump;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.tv_sure;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            // Reached only after all five lookups succeed. The three TextView
                            // arguments are passed in the order tv_content, tv_jump, tv_sure,
                            // matching the constructor.
                            return new NoticeDialogBinding(imageView, (RelativeLayout) rootView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // For example, if single_notice is missing, the message names it, and none of the text
        // views are looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but with attachToParent false gives the root layout parameters
    // from the parent without adding it yet.
    View root = inflater.inflate(R.layout.dialog_fragment_notice, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true. The root is added
      // here, after inflation, and then bound.
      parent.addView(root);
    }
    return bind(root);
  }
}
