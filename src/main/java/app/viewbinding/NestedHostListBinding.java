/*
 * Binds a LinearLayout holding two lists, each with its own NestedScrollableHost. bind casts the
 * root first, then finds the label host, the link host, the label list and the link list in that
 * order, and passes them to the constructor. The first child that is absent stops the lookups and
 * becomes the id named in the thrown NullPointerException. getRoot returns the cast LinearLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.NestedScrollableHost;

public final class NestedHostListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollableHost labelHost;

  @NonNull
  public final NestedScrollableHost linkHost;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final RecyclerView linkList;

  public NestedHostListBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollableHost labelHost, @NonNull NestedScrollableHost linkHost,
      @NonNull RecyclerView labelList, @NonNull RecyclerView linkList) {
    this.rootView = rootView;
    this.labelHost = labelHost;
    this.linkHost = linkHost;
    this.labelList = labelList;
    this.linkList = linkList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedHostListBinding bind(@NonNull View rootView) {
    // Unlike the other bindings' casts, this one runs first, so a root that is not a LinearLayout
    // throws ClassCastException before any child is checked.
    LinearLayout linearLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.ns_host_label;
      NestedScrollableHost labelHost = ViewBindings.findChildViewById(rootView, id);
      if (labelHost == null) {
        break missingId;
      }

      id = R.id.ns_host_link;
      NestedScrollableHost linkHost = ViewBindings.findChildViewById(rootView, id);
      if (linkHost == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.rv_link;
      RecyclerView linkList = ViewBindings.findChildViewById(rootView, id);
      if (linkList == null) {
        break missingId;
      }

      // Arguments go hosts first, then lists, matching the constructor; swapping label and link
      // here would still compile but would put each view in the wrong field.
      return new NestedHostListBinding(linearLayout, labelHost, linkHost, labelList,
          linkList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
