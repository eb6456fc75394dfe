/*
 * Binds the view tree of the search2 layout to typed fields: an edit text, a SmartRefreshLayout, a
 * RecyclerView, a SwitchCompat and two TextViews, under a ConstraintLayout root. Both inflate
 * overloads inflate that layout, optionally add it to a parent, and pass the new root to bind.
 * bind finds each of the six children by id in a fixed order and builds the holder only when all
 * are present. Otherwise it throws with the resource name of the first id it could not find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SearchBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView searchText;

  /**
   * Takes the views as given, with no checks; bind is the path that has already confirmed none is
   * null.
   */
  public SearchBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText searchInput,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView saveText, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toggleSwitch = toggleSwitch;
    this.saveText = saveText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding2 bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    // Lookups run in field order (etSearch, refreshLayout, rv, sw_toggle, tvSave, tvSearch), and
    // id is reassigned before each one. If rv is absent, id still equals R.id.rv at the break, and
    // sw_toggle, tvSave and tvSearch are never searched for.
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sw_toggle;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed root is not a ConstraintLayout, even
      // when all six children were found.
      return new SearchBinding2((ConstraintLayout) rootView, searchInput, refreshLayout, recyclerView, toggleSwitch,
          saveText, searchText);
    }
    // The numeric id becomes a readable package:type/name string, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build layout params for the root, and
    // it makes inflate return the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.search2, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh tree, so a search2 layout missing any required child fails at
    // inflation time.
    return bind(root);
  }
}
