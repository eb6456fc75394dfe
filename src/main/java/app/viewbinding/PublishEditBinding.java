/*
 * Binds a FrameLayout root to its edit field, title bar and publish text. bind checks the ids et,
 * tbl and tv_publish in that order. It returns a binding only when all three exist; otherwise it
 * throws with the first missing id's resource name.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.TitleBarLayout;

public final class PublishEditBinding implements ViewBinding {

    @NonNull
    public final EditText editText;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView publishText;

    @NonNull
    public final FrameLayout rootView;

    public PublishEditBinding(@NonNull FrameLayout rootView, @NonNull EditText editText, @NonNull TitleBarLayout titleBar, @NonNull TextView publishText) {
        this.rootView = rootView;
        this.editText = editText;
        this.titleBar = titleBar;
        this.publishText = publishText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PublishEditBinding bind(@NonNull View rootView) {
        // id begins as the edit field's id and is replaced by titleBarId or publishId on the
        // branch where that lookup fails, so the message always names the view that was actually
        // absent.
        int id = R.id.et;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            int titleBarId = R.id.tbl;
            // The result is cast to TitleBarLayout, so a different view class under tbl throws
            // ClassCastException instead of the missing-view error.
            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, titleBarId);
            if (titleBarLayout != null) {
                int publishId = R.id.tv_publish;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, publishId);
                if (textView != null) {
                    // The root is cast to FrameLayout, which rejects any other root type with
                    // ClassCastException.
                    return new PublishEditBinding((FrameLayout) rootView, editText, titleBarLayout, textView);
                }
                id = publishId;
            } else {
                id = titleBarId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
