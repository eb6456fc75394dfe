/*
 * Binds a layout whose root is a LinearLayout, built either from an existing tree through bind or
 * by inflating it through the inflate overloads, which end in bind. bind requires nine ids in a
 * fixed order and keeps eight of them. The constructor stores those views and also fills three
 * extra fields that alias views it already holds, so callers may use either name.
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

import com.meta.box.R;
import com.meta.box.ui.view.PasswordLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/** View binding for the password layout. */
public final class PasswordDialogBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View coverView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final PasswordLayout passwordLayout;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView descView;

    /** The same view as descView. */
    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView titleView;

    /** The same view as titleView. */
    @NonNull
    public final TextView tvTitle;

    /** The same view as passwordLayout; some callers name it passwordInputView. */
    @NonNull
    public final PasswordLayout passwordInputView;

    /**
     * Takes nine views but fills twelve fields, with no parameter for descView, titleView or
     * passwordInputView. warningText comes before subTitle here, the reverse of bind's lookup
     * order, and both are TextView, so swapping them would still compile.
     */
    public PasswordDialogBinding2(@NonNull final LinearLayout rootView,
            @NonNull final View coverView, @NonNull final ImageView imgBack,
            @NonNull final PasswordLayout passwordLayout, @NonNull final TextView warningText,
            @NonNull final TextView subTitle, @NonNull final TextView tvNotice, @NonNull final TextView tvSubmit,
            @NonNull final TextView tvTitle) {
        this.root = rootView;
        this.coverView = coverView;
        this.imgBack = imgBack;
        this.passwordLayout = passwordLayout;
        this.warningText = warningText;
        this.subTitle = subTitle;
        this.descView = tvNotice;
        this.tvNotice = tvNotice;
        this.tvSubmit = tvSubmit;
        this.titleView = tvTitle;
        this.tvTitle = tvTitle;
        // Reads a field assigned earlier in this constructor, so this line has to stay after the
        // passwordLayout assignment.
        this.passwordInputView = this.passwordLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static PasswordDialogBinding2 bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.coverView;
            final View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView != null) {
                id = R.id.img_back;
                final ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
                if (imgBack != null) {
                    id = R.id.passwordLayout;
                    final PasswordLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
                    if (passwordLayout != null) {
                        // subTitle is resolved before warningText, so a layout missing both
                        // reports subTitle.
                        id = R.id.subTitle;
                        final TextView subTitle = ViewBindings.findChildViewById(rootView, id);
                        if (subTitle != null) {
                        id = R.id.warningText;
                        final TextView warningText = ViewBindings.findChildViewById(rootView, id);
                        if (warningText != null) {
                            id = R.id.tvNotice;
                            final TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
                            if (tvNotice != null) {
                                id = R.id.tvSubmit;
                                final TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
                                if (tvSubmit != null) {
                                    id = R.id.tv_title;
                                    final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        // v_toolbar must exist for bind to succeed, but the
                                        // RelativeLayout found here is not passed on or kept.
                                        id = R.id.v_toolbar;
                                        final RelativeLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (vToolbar != null) {
                                            return new PasswordDialogBinding2((LinearLayout) rootView, coverView,
                                                    imgBack, passwordLayout, warningText, subTitle, tvNotice,
                                                    tvSubmit, tvTitle);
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
        // Example: if every id through tv_title is found but v_toolbar is not, id is
        // R.id.v_toolbar and the message names it.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static PasswordDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams; attachment happens below, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.password_dialog2, parent, false);
    // Setting attachToParent to true needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id throws here, after the root may already have been added to the parent.
    return bind(root);
  }
}
