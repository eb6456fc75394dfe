/*
 * Binds a layout whose root is a ConstraintLayout to typed references for its edit text, Epoxy
 * recycler view and title bar. bind looks up each child by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that carries that id's resource name.
 * Only when all three are found does it cast the root and build the binding through the
 * constructor, which just stores the views.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meta.box.R;
import com.meta.box.ui.view.TitleBarLayout;

public final class DevLockBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDevLock;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBarLayout titleBar;

  public DevLockBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etDevLock,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.etDevLock = etDevLock;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DevLockBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labeled block it names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.etDevLock;
      AppCompatEditText etDevLock = ViewBindings.findChildViewById(rootView, id);
      if (etDevLock == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a root of the wrong type could
      // raise ClassCastException.
      return new DevLockBinding2((ConstraintLayout) rootView, etDevLock, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
