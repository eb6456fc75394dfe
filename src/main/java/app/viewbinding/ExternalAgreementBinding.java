/*
 * Wraps a ConstraintLayout root and the texts and spacer views inside it, built only through bind.
 * bind casts the root first, then looks up each required ID in order. A full set yields a binding
 * whose getRoot returns that same root, and a gap throws a NullPointerException carrying the
 * resolved resource name.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ExternalAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the ID tvDes, not from an ID matching the field name.
   */
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExternalAgree;

  @NonNull
  public final TextView tvExternalDisagree;

  @NonNull
  public final View viewExternal;

  @NonNull
  public final View viewExternalLine;

  @NonNull
  public final View viewExternalSpace;

  /**
   * Stores references only; callers that build it directly skip the presence checks that bind
   * performs.
   */
  public ExternalAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvExternalAgree,
      @NonNull TextView tvExternalDisagree, @NonNull View viewExternal,
      @NonNull View viewExternalLine, @NonNull View viewExternalSpace) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvExternalAgree = tvExternalAgree;
    this.tvExternalDisagree = tvExternalDisagree;
    this.viewExternal = viewExternal;
    this.viewExternalLine = viewExternalLine;
    this.viewExternalSpace = viewExternalSpace;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalAgreementBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root of the wrong type fails with ClassCastException even
    // when children are missing, unlike the bindings here that cast last.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.tvDes;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExternalAgree;
      TextView tvExternalAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalAgree == null) {
        break missingId;
      }

      id = R.id.tvExternalDisagree;
      TextView tvExternalDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalDisagree == null) {
        break missingId;
      }

      // bind also requires tvExternalTitle; a layout without it throws at this step.
      id = R.id.tvExternalTitle;
      TextView tvExternalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalTitle == null) {
        break missingId;
      }

      id = R.id.viewExternal;
      View viewExternal = ViewBindings.findChildViewById(rootView, id);
      if (viewExternal == null) {
        break missingId;
      }

      id = R.id.viewExternalLine;
      View viewExternalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewExternalLine == null) {
        break missingId;
      }

      id = R.id.viewExternalSpace;
      View viewExternalSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewExternalSpace == null) {
        break missingId;
      }

      return new ExternalAgreementBinding(rootView2, tvDescription,
          tvExternalAgree, tvExternalDisagree, viewExternal, viewExternalLine, viewExternalSpace);
    }
    // getResourceName maps the ID stored before the failed lookup to its full name, such as one
    // ending in id/viewExternalSpace when that spacer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
