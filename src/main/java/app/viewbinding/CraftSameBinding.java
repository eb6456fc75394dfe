/*
 * Wraps a card layout that shows a title, an icon, a group, an arrow, a label and a
 * WrapRecyclerView list, with a typed field for each. Callers either inflate the craft_same layout
 * through inflate, which then calls bind, or call bind on a view already inflated elsewhere. bind
 * looks up all six children in order and fails on the first missing ID. getRoot returns the root
 * as a CardView, so callers need no cast.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.ui.view.WrapRecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class CraftSameBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Group groupCraftSame;

  @NonNull
  public final ImageView ivCraftSameArrow;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tvCraftSame;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WrapRecyclerView wrv;

  /**
   * The last parameter is stored in field wrv. The constructor does no checks, so calling it
   * directly skips bind's existence tests.
   */
  public CraftSameBinding(@NonNull CardView rootView, @NonNull Group groupCraftSame,
      @NonNull ImageView ivCraftSameArrow, @NonNull ImageView ivTitleIcon,
      @NonNull TextView tvCraftSame, @NonNull TextView tvTitle,
      @NonNull WrapRecyclerView wrapRecyclerView) {
    this.rootView = rootView;
    this.groupCraftSame = groupCraftSame;
    this.ivCraftSameArrow = ivCraftSameArrow;
    this.ivTitleIcon = ivTitleIcon;
    this.tvCraftSame = tvCraftSame;
    this.tvTitle = tvTitle;
    this.wrv = wrapRecyclerView;
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CraftSameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_craft_same;
      Group groupCraftSame = ViewBindings.findChildViewById(rootView, id);
      if (groupCraftSame == null) {
        break missingId;
      }

      id = R.id.iv_craft_same_arrow;
      ImageView ivCraftSameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCraftSameArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_craft_same;
      TextView tvCraftSame = ViewBindings.findChildViewById(rootView, id);
      if (tvCraftSame == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrv;
      WrapRecyclerView wrapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wrapRecyclerView == null) {
        break missingId;
      }

      return new CraftSameBinding((CardView) rootView, groupCraftSame, ivCraftSameArrow,
          ivTitleIcon, tvCraftSame, tvTitle, wrapRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CraftSameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CraftSameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and attaching by hand afterwards lets the parent still supply layout
    // parameters, while the decision to attach stays with attachToParent.
    View root = inflater.inflate(R.layout.craft_same, parent, false);
    // parent is dereferenced when attachToParent is true, so a null parent with true throws
    // NullPointerException. The view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
