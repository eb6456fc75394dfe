/*
 * Binds a share entry made of an icon and a name inside a LinearLayout root. bind requires both
 * children and throws a NullPointerException naming the first one missing.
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
public final class ShareItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivShareIcon;
    @NonNull
    public final TextView tvShareName;

    public ShareItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.ivShareIcon = imageView;
        this.tvShareName = textView;
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull View view) {
        String resourceName;
        // If the icon lookup fails, id still holds iv_share_icon. The name lookup is then never
        // attempted, and the error names the icon even when both views are absent.
        int id = R.id.iv_share_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_share_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root must be a LinearLayout; a view of another type makes this cast throw
                // ClassCastException.
                return new ShareItemBinding((LinearLayout) view, imageView, textView);
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
