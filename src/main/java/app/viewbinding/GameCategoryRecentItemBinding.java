/*
 * Binds the game_category_recent_item layout to typed view references. inflate creates the view
 * tree unattached, optionally adds it to a parent, and hands its root to bind. bind looks up each
 * required child in turn and either returns a holder for them or throws, naming the first absent
 * id. getRoot returns the ConstraintLayout root kept by the constructor.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameCategoryRecentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewClick;

  public GameCategoryRecentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull View line, @NonNull TextView tvInfo,
      @NonNull TextView tvLock, @NonNull TextView tvName, @NonNull View viewClick) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvInfo = tvInfo;
    this.tvLock = tvLock;
    this.tvName = tvName;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCategoryRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attaching, so inflate returns the layout's
    // own root rather than parent, which is what bind needs; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.game_category_recent_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // view is added before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCategoryRecentItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // iv_select must be present and of ImageView type for bind to succeed, yet it is not kept in
      // any field, so callers cannot reach it through this binding.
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

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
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

      // The root cast happens only after every child is found, so a missing child is reported
      // first; a root of another class then fails with ClassCastException.
      return new GameCategoryRecentItemBinding((ConstraintLayout) rootView, ivIcon, line, tvInfo,
          tvLock, tvName, viewClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameCategoryRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }
}
