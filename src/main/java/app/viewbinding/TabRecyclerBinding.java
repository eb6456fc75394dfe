/*
 * Binds the fragment_editor_local layout, whose root is a ConstraintLayout, to two lists: a plain
 * RecyclerView and a WrapRecyclerView for tabs. The inflate overloads create the tree and hand it
 * to bind. bind requires both lists by id and fails naming the first one that is missing. A caller
 * either inflates a new tree this way or binds one it already has.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.WrapRecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class TabRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final WrapRecyclerView rvTab;

  public TabRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull WrapRecyclerView rvTab) {
    this.rootView = rootView;
    this.rv = rv;
    this.rvTab = rvTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A failed lookup breaks to the throw below with id still holding the id that was not found.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      // findChildViewById returns whatever view has the id rv_tab. A view of any type other than
      // WrapRecyclerView there makes this assignment throw, not the missing-view branch.
      WrapRecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      // Both lists were found. The root still has to be a ConstraintLayout for this cast to pass.
      return new TabRecyclerBinding((ConstraintLayout) rootView, rv, rvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params. Adding the root to a container is
    // the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater give the root layout params from
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_editor_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree built here goes through the same checks as a direct bind call. If rv is missing,
    // the call throws naming R.id.rv before rv_tab is looked up.
    return bind(root);
  }
}
