package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binds a bottom sheet list with a LinearLayout root; every child looked up is kept as a field.
 */
public final class DialogSimpleListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView title;
    @NonNull
    public final View vLine;

    public DialogSimpleListBinding(@NonNull LinearLayout linearLayout, @NonNull TextView btnCancel, @NonNull ImageView iv, @NonNull RecyclerView rv, @NonNull TextView title, @NonNull View vLine) {
        this.rootView = linearLayout;
        this.btnCancel = btnCancel;
        this.iv = iv;
        this.rv = rv;
        this.title = title;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSimpleListBinding bind(@NonNull View view) {
        int i = R.id.btnCancel;
        TextView btnCancel = ViewBindings.findChildViewById(view, i);
        if (btnCancel != null) {
            // The iv field is bound from the iv ID; the layout must give the iv that ID, since
            // no ID named iv is looked up.
            i = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(view, i);
            if (iv != null) {
                i = R.id.rv;
                RecyclerView rv = ViewBindings.findChildViewById(view, i);
                if (rv != null) {
                    i = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, i);
                    if (title != null) {
                        i = R.id.vLine;
                        View vLine = ViewBindings.findChildViewById(view, i);
                        // vLine is fetched as a plain View, so any view type under this ID is
                        // accepted.
                        if (vLine != null) {
                            // Throws ClassCastException if the root is not a LinearLayout.
                            return new DialogSimpleListBinding((LinearLayout) view, btnCancel, iv, rv, title, vLine);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public static DialogSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
