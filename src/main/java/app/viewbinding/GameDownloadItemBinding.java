/*
 * Binds the children of a game_download_item layout whose root is a ConstraintLayout: a
 * DownloadProgressButton, three ImageViews, two TextViews and three plain Views. inflate always
 * inflates without attaching, optionally adds the root to a parent, then calls bind. bind looks up
 * all nine ids in order, throws a NullPointerException naming the first absent one, and keeps
 * every view it finds in a field.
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
import com.meta.box.ui.view.DownloadProgressButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameDownloadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DownloadProgressButton dptPlay;

  @NonNull
  public final ImageView ivIcon;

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
  public final View viewClick;

  @NonNull
  public final View viewMask;

  /**
   * Views are assigned by position, and ImageView and View each appear three times in this list,
   * so bind must pass its lookups in exactly this order.
   */
  public GameDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadProgressButton dptPlay, @NonNull ImageView ivIcon, @NonNull ImageView ivMore,
      @NonNull ImageView ivSelect, @NonNull View line, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull View viewClick, @NonNull View viewMask) {
    this.rootView = rootView;
    this.dptPlay = dptPlay;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivSelect = ivSelect;
    this.line = line;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.viewClick = viewClick;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDownloadItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // findChildViewById is generic, so a view found under an id but of another class throws
      // ClassCastException at the assignment rather than returning null; the three plain View
      // lookups cannot fail that way.
      id = R.id.dpt_play;
      DownloadProgressButton dptPlay = ViewBindings.findChildViewById(rootView, id);
      if (dptPlay == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is always
      // reported before a wrong root type.
      return new GameDownloadItemBinding((ConstraintLayout) rootView, dptPlay, ivIcon, ivMore,
          ivSelect, line, tvInfo, tvName, viewClick, viewMask);
    }
    // id still holds the first id that was not found, and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true; the root is then added
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.game_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
