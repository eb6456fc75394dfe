/*
 * Binds a layout whose root is a RelativeLayout to its container frame, top spacer and top
 * background view. bind finds the three children by id in a fixed order and stops at the first one
 * that is absent, throwing with its resource name. When all three are found, it builds the
 * binding, and getRoot returns the root it was bound from.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ContainerTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Space viewTop;

  @NonNull
  public final View viewTopBg;

  public ContainerTopBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull Space viewTop, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.viewTop = viewTop;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerTopBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in the order fl_container, view_top, view_top_bg. If several are missing, only
    // the first in that order is reported.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.view_top;
      Space viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // All three children were found by this point. A root of any type other than RelativeLayout
      // fails on this cast.
      return new ContainerTopBinding((RelativeLayout) rootView, flContainer, viewTop, viewTopBg);
    }
    // id is left at the value of the lookup that broke out. For example, a missing view_top
    // reports R.id.view_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
