/*
 * Collects three ViewStub children of a ConstraintLayout root into final fields, so a caller can
 * later inflate whichever one it needs. bind resolves the stubs in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only after all three are found does it
 * cast the root and construct the binding.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class FriendViewStubsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewStub vsFriendTab;

  @NonNull
  public final ViewStub vsUnloginState;

  @NonNull
  public final ViewStub vsMelderexLimit;

  public FriendViewStubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub vsFriendTab, @NonNull ViewStub vsUnloginState,
      @NonNull ViewStub vsMelderexLimit) {
    this.rootView = rootView;
    this.vsFriendTab = vsFriendTab;
    this.vsUnloginState = vsUnloginState;
    this.vsMelderexLimit = vsMelderexLimit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendViewStubsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path below,
    // skipping construction.
    missingId: {
      id = R.id.vsFriendTab;
      ViewStub vsFriendTab = ViewBindings.findChildViewById(rootView, id);
      if (vsFriendTab == null) {
        break missingId;
      }

      id = R.id.vsUnloginState;
      ViewStub vsUnloginState = ViewBindings.findChildViewById(rootView, id);
      if (vsUnloginState == null) {
        break missingId;
      }

      id = R.id.vsMelderexLimit;
      ViewStub vsMelderexLimit = ViewBindings.findChildViewById(rootView, id);
      if (vsMelderexLimit == null) {
        break missingId;
      }

      return new FriendViewStubsBinding((ConstraintLayout) rootView, vsFriendTab, vsUnloginState,
          vsMelderexLimit);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // stub was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
