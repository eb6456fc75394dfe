package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ArrowItemBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final View splitView;

    public ArrowItemBinding2(
            @NonNull RelativeLayout rootLayout,
            @NonNull AppCompatTextView textView,
            @NonNull View splitView
    ) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.splitView = splitView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * ivArrow is required but not stored; only tv and v_split are exposed. The root must be a
     * RelativeLayout or the cast below throws ClassCastException.
     */
    @NonNull
    public static ArrowItemBinding2 bind(@NonNull View rootView) {
        int id;
        ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
        if (arrow != null) {
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.tv);
            if (textView != null) {
                View splitView = ViewBindings.findChildViewById(rootView, R.id.v_split);
                if (splitView != null) {
                    return new ArrowItemBinding2((RelativeLayout) rootView, textView, splitView);
                } else {
                    id = R.id.v_split;
                }
            } else {
                id = R.id.tv;
            }
        } else {
            id = R.id.ivArrow;
        }
        // Names whichever of ivArrow, tv or v_split was checked first and found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
