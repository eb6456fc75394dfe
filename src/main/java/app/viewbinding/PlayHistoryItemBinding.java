/*
 * Binds the views of the play_history_item layout, rooted in a ConstraintLayout, into final
 * fields. The two inflate overloads build the layout from its resource and pass the root to bind.
 * bind looks up eight children by id in order and throws a NullPointerException naming the first
 * one missing. Every found view is stored, so the fields match the layout's looked-up ids one to
 * one, and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PlayHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dptPlay;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineTime;

  /**
   * Parameter names differ from the fields they fill, for example playText becomes dptPlay and
   * divider becomes line; the assignments below are the mapping.
   */
  public PlayHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playText,
      @NonNull ImageView icon, @NonNull ImageView moreIcon, @NonNull ImageView selectIcon,
      @NonNull View divider, @NonNull TextView info, @NonNull TextView name,
      @NonNull TextView onlineTime) {
    this.rootView = rootView;
    this.dptPlay = playText;
    this.icon = icon;
    this.ivMore = moreIcon;
    this.ivSelect = selectIcon;
    this.line = divider;
    this.tvInfo = info;
    this.tvName = name;
    this.tvOnlineTime = onlineTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayHistoryItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.dpt_play;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The view with id line is stored in the line field.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView onlineTime = ViewBindings.findChildViewById(rootView, id);
      if (onlineTime == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which matches the field declarations;
      // moreIcon and selectIcon are both ImageView, so swapping them would still compile.
      return new PlayHistoryItemBinding((ConstraintLayout) rootView, playText, icon, moreIcon,
          selectIcon, line, info, name, onlineTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item is unattached and gets no layout params generated by
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item itself; a non-null parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.play_history_item, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new binding holds references into the tree just inflated.
    return bind(root);
  }
}
