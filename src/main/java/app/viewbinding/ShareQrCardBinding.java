/*
 * Binds a QR share card whose root is a ConstraintLayout; the inflate overloads use the
 * dialog_qr_code layout. bind looks up twelve child ids in a fixed order. Nine of the found views
 * are kept alongside the root, while a Space and two TextViews only need to exist. The first
 * missing id aborts binding with a NullPointerException naming it. inflate always routes through
 * bind, so a binding made either way passes the same checks.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ShareQrCardBinding implements ViewBinding {

    @NonNull
    public final View background;

    @NonNull
    public final View countBackground;

    @NonNull
    public final TextView countText;

    /**
     * Typed as AppCompatImageView, so the ivClose lookup is cast to that class. A plain ImageView
     * under that id would fail the cast.
     */
    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ImageView gameBackground;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView userAvatar;

    /**
     * Argument order follows type. The three plain Views map in order to countBackground,
     * background and divider, and the two TextViews map to countText and nameText.
     */
    public ShareQrCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view, @NonNull View view2, @NonNull View view3) {
        this.rootView = constraintLayout;
        this.ivClose = appCompatImageView;
        this.gameBackground = imageView;
        this.qrCodeImage = imageView2;
        this.userAvatar = shapeableImageView;
        this.countText = textView;
        this.nameText = textView2;
        this.countBackground = view;
        this.background = view2;
        this.divider = view3;
    }

    @NonNull
    public static ShareQrCardBinding bind(@NonNull View view) {
        // i holds the id of the view looked up last, reported if that view is missing
        int i = R.id.bottomSpace;
        // bottomSpace is only tested for presence. If it is absent, i still holds its id and the
        // error names it.
        if (((Space) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.ivClose;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.ivGameBg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.ivQrCode;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.iv_user_avatar;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                        if (shapeableImageView != null) {
                            i = R.id.tv233Count;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            // tv233CountTip is required but not kept. The assignment inside the
                            // test moves i to it, so it is reported if missing.
                            if (textView != null && ((TextView) ViewBindings.findChildViewById(view, (i = R.id.tv233CountTip))) != null) {
                                i = R.id.tvName;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                // tvQrCodeTips follows the same pattern: it is required for a
                                // successful bind but has no field.
                                if (textView2 != null && ((TextView) ViewBindings.findChildViewById(view, (i = R.id.tvQrCodeTips))) != null) {
                                    i = R.id.view233CountBg;
                                    View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
                                    if (viewFindChildViewById != null) {
                                        i = R.id.view_bg;
                                        View viewFindChildViewById2 = ViewBindings.findChildViewById(view, i);
                                        if (viewFindChildViewById2 != null) {
                                            i = R.id.viewLine;
                                            View viewFindChildViewById3 = ViewBindings.findChildViewById(view, i);
                                            if (viewFindChildViewById3 != null) {
                                                // Reached only when all twelve lookups succeed; the
                                                // root cast needs a ConstraintLayout root.
                                                return new ShareQrCardBinding((ConstraintLayout) view, appCompatImageView, imageView, imageView2, shapeableImageView, textView, textView2, viewFindChildViewById, viewFindChildViewById2, viewFindChildViewById3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For a missing ivGameBg, for example, i equals R.id.ivGameBg here, and getResourceName
        // gives its qualified name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ShareQrCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareQrCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. parent must be
    // non-null when attachToParent is true, and bind runs after attaching.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
