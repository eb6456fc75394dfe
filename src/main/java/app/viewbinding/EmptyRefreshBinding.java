/*
 * Holds typed references to the views of the empty_refresh layout: a RelativeLayout root with an
 * empty-state image inside a LinearLayout, a SwipeRefreshLayout and a RecyclerView. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id and
 * either returns a binding or throws a NullPointerException that names the first child it could
 * not find. All fields are final and are set only in the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class EmptyRefreshBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView ryGroupPair;

  public EmptyRefreshBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout llEmpty, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView ryGroupPair) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.refresh = refresh;
    this.ryGroupPair = ryGroupPair;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRefreshBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if img_empty is found
    // but ll_empty is not, the break leaves id at R.id.ll_empty, so the message names ll_empty and
    // refresh and ry_group_pair are never looked up.
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.ry_group_pair;
      RecyclerView ryGroupPair = ViewBindings.findChildViewById(rootView, id);
      if (ryGroupPair == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a RelativeLayout ends
      // in a ClassCastException instead of the missing-view message.
      return new EmptyRefreshBinding((RelativeLayout) rootView, imgEmpty, llEmpty, refresh,
          ryGroupPair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_* attributes from the XML
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply the root's layout
    // params. Attaching is left to addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
