/*
 * Maps a dialog layout's views to typed fields. bind looks up each required child id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find; otherwise it hands
 * the found views to the constructor. The two included sub-layouts are bound by passing their root
 * views to CreateChildBinding.bind and CreatingBinding.bind. The constructor also fills three
 * alias fields that point at the same objects as centerView, cardLayout and closeIcon.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class DialogChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardLayout;

  /**
   * Holds the view found under R.id.guideTitleBar. The guideBottom, guideChild2, guideEnd and
   * guideTop ids are looked up only so that bind fails when one of them is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CreateChildBinding childBinding;

  @NonNull
  public final CreatingBinding creatingBinding;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View centerView;

  /** The same view as centerView; some callers name it companionView. */
  @NonNull
  public final View companionView;

  /** The same view as cardLayout; some callers name it container. */
  @NonNull
  public final FrameLayout container;

  /** The same view as closeIcon; some callers name it ivClose. */
  @NonNull
  public final ImageView ivClose;

  public DialogChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardLayout, @NonNull Guideline guideline,
      @NonNull CreateChildBinding childBinding, @NonNull CreatingBinding creatingBinding,
      @NonNull ImageView closeIcon, @NonNull View centerView) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.guideline = guideline;
    this.childBinding = childBinding;
    this.creatingBinding = creatingBinding;
    this.closeIcon = closeIcon;
    this.centerView = centerView;
    // Each alias is set from its source field, which is already assigned, so both names hold the
    // very same view.
    this.companionView = this.centerView;
    this.container = this.cardLayout;
    this.ivClose = this.closeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChildBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.flCard;
      FrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideChild2;
      Guideline guideChild2 = ViewBindings.findChildViewById(rootView, id);
      if (guideChild2 == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideTitleBar;
      Guideline guideTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleBar == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.includeChild;
      View includeChild = ViewBindings.findChildViewById(rootView, id);
      if (includeChild == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before later ids are checked;
      // if a later id is missing, this binding is never returned.
      CreateChildBinding childBinding = CreateChildBinding.bind(includeChild);

      id = R.id.includeCreating;
      View includeCreating = ViewBindings.findChildViewById(rootView, id);
      if (includeCreating == null) {
        break missingId;
      }
      CreatingBinding creatingBinding = CreatingBinding.bind(includeCreating);

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.vCenter;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, and any other root type throws
      // ClassCastException here. guideTitleBar is the guideline handed on.
      return new DialogChildBinding((ConstraintLayout) rootView, cardLayout, guideTitleBar,
          childBinding, creatingBinding, closeIcon, centerView);
    }
    // Reached only through a break. For example, if flCard is found but guideBottom is not, id
    // still equals R.id.guideBottom and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
