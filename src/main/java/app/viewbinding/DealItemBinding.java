/*
 * Holds the views of the deal_item layout: a ConstraintLayout root, two ImageViews, three
 * TextViews and a plain View. The inflate overloads build that layout through a LayoutInflater and
 * hand the result to bind. bind looks up every required child by ID and throws
 * NullPointerException naming the first one absent. bind can also be called directly on a view
 * inflated elsewhere.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class DealItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView dealWithText;

  @NonNull
  public final TextView myNameText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final View vBg;

  public DealItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView ivDelete, @NonNull final ImageView image,
      @NonNull final TextView tvDealWith, @NonNull final TextView tvMyName,
      @NonNull final TextView tvState, @NonNull final View vBg) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.image = image;
    this.dealWithText = tvDealWith;
    this.myNameText = tvMyName;
    this.stateText = tvState;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemBinding bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The space view must be present for bind to succeed, but no field keeps it.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvDealWith;
      TextView tvDealWith = ViewBindings.findChildViewById(rootView, id);
      if (tvDealWith == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type raises ClassCastException.
      return new DealItemBinding((ConstraintLayout) rootView, ivDelete, image, tvDealWith, tvMyName,
          tvState, vBg);
    }
    // id holds whichever lookup failed; for example, it holds tvState when the first five views
    // exist and tvState does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached until the caller
   * adds it somewhere.
   */
  @NonNull
  public static DealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so a non-null parent still supplies
    // layout parameters. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
