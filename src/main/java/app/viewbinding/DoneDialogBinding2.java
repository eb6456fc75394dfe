/*
 * Binds a FrameLayout root to its content ConstraintLayout and two text views, tv_des and tv_done.
 * inflate loads the dialog_ts_room_warning layout and passes its root to bind. bind checks
 * content, tv_des and tv_done in that order and throws for the first one that is missing, so the
 * binding exists only when all three are found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class DoneDialogBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvDone;

    public DoneDialogBinding2(@NonNull FrameLayout rootView, @NonNull ConstraintLayout content, @NonNull TextView tvDes, @NonNull TextView tvDone) {
        this.rootView = rootView;
        this.content = content;
        this.tvDes = tvDes;
        this.tvDone = tvDone;
    }

    @NonNull
    public static DoneDialogBinding2 bind(@NonNull View view) {
        // Because the checks run in this order, a layout missing both content and tv_done reports
        // content.
        int id = R.id.content;
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = R.id.tv_des;
            TextView tvDes = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvDes != null) {
                id = R.id.tv_done;
                TextView tvDone = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvDone != null) {
                    // The root is cast only here, after all lookups succeed, so a missing child is
                    // reported before a wrong root type would be.
                    return new DoneDialogBinding2((FrameLayout) view, content, tvDes, tvDone);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static DoneDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoneDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout loaded here is dialog_ts_room_warning, and bind checks it for content, tv_des and
    // tv_done.
    View root = inflater.inflate(R.layout.dialog_ts_room_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
