package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
public final class MessageItemBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final AppCompatTextView b;
    @NonNull
    public final AppCompatTextView c;
    @NonNull
    public final AppCompatTextView d;

    public MessageItemBinding5(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.a = constraintLayout;
        this.b = appCompatTextView;
        this.c = appCompatTextView2;
        this.d = appCompatTextView3;
    }

    /**
     * The root cast comes before any lookup. A wrong root type fails with ClassCastException even
     * when children are also missing. iv_user_avatar and tv_user_name are required but not stored.
     */
    @NonNull
    public static MessageItemBinding5 bind(@NonNull View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.iv_user_avatar;
        if (((ShapeableImageView) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.tv_message_content;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.tv_message_time;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    i = R.id.tv_un_read;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView3 != null) {
                        int userNameId = R.id.tv_user_name;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, userNameId)) != null) {
                            // Mapping: root to a, tv_message_content to b, tv_message_time to c,
                            // tv_un_read to d. All three are AppCompatTextView, so the argument
                            // order is not checked by type.
                            return new MessageItemBinding5(constraintLayout, appCompatTextView, appCompatTextView2, appCompatTextView3);
                        }
                        // Copies the separate tv_user_name id into i, so the message names it
                        // rather than tv_un_read.
                        i = userNameId;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.a;
    }
}
