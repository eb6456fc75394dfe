/*
 * Binds the views of the age_select_dialog layout to typed fields, either from a root view the
 * caller already has, through bind, or by inflating the layout first, through inflate, which
 * always ends in bind. bind looks up each required child id in a fixed order and stops at the
 * first one that is absent, using that id in the exception message. Some of the views it checks
 * are only required to exist and are not kept as fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * rootView and clRoot both hold the root passed to bind, so they are the same object.
 */
public final class AgeSelectDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The dialog container found below the root; it is the first view bind looks up.
     */
    @NonNull
    public final ConstraintLayout clDialog;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvEnter;
    @NonNull
    public final TextView tvSelectTitle;

    /**
     * Stores the views it is given and does no lookup or checking itself, so a caller other than
     * bind must pass views taken from the same inflated layout.
     */
    public AgeSelectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDialog, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose, @NonNull RadioGroup radioGroup, @NonNull TextView tvAge, @NonNull TextView tvEnter, @NonNull TextView tvSelectTitle) {
        this.rootView = rootView;
        this.clDialog = clDialog;
        this.clRoot = clRoot;
        this.ivClose = ivClose;
        this.radioGroup = radioGroup;
        this.tvAge = tvAge;
        this.tvEnter = tvEnter;
        this.tvSelectTitle = tvSelectTitle;
    }

    @NonNull
    public static AgeSelectDialogBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so when a check fails the throw at the
        // end reports that one; for example, a layout lacking ivClose leaves id at R.id.ivClose.
        int id = R.id.clDialog;
        ConstraintLayout clDialog = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clDialog != null) {
            // The root is cast, not searched for, so a root that is not a ConstraintLayout fails
            // here with a ClassCastException rather than the missing-view message.
            ConstraintLayout clRoot = (ConstraintLayout) view;
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose != null) {
                // The three radio buttons, like tvAgeTitle and tvTitle further down, must be
                // present for bind to succeed, but their results are dropped, so the binding has
                // no field for them.
                id = R.id.rb1;
                if (((RadioButton) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.rb2;
                    if (((RadioButton) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.rb3;
                        if (((RadioButton) ViewBindings.findChildViewById(view, id)) != null) {
                            id = R.id.rg;
                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
                            if (radioGroup != null) {
                                id = R.id.tvAge;
                                TextView tvAge = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvAge != null) {
                                    id = R.id.tvAgeTitle;
                                    if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                        id = R.id.tvEnter;
                                        TextView tvEnter = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvEnter != null) {
                                            id = R.id.tvSelectTitle;
                                            TextView tvSelectTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvSelectTitle != null) {
                                                id = R.id.tvTitle;
                                                if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                                    // clRoot fills both the rootView and the clRoot
                                                    // slot.
                                                    return new AgeSelectDialogBinding(clRoot, clDialog, clRoot, ivClose, radioGroup, tvAge, tvEnter, tvSelectTitle);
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
        }
        // Any failed check above falls through to here; getResourceName turns the stored int into
        // its full resource name, so the message names the view instead of a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static AgeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and the
    // attach happens separately below; bind then reads the same root in both cases.
    View root = inflater.inflate(R.layout.age_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
