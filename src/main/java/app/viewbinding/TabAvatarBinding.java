/*
 * Binds a ConstraintLayout-rooted tab layout and exposes its avatar ImageView. bind looks up its
 * children by id and throws naming the first absent one. The inflate overloads inflate the
 * tab_avatar layout, optionally add it to a parent, and then pass the root through bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * 创建tab avatar的ViewBinding
 */
public final class TabAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView tabAvatar;

    public TabAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView tabAvatar) {
        this.rootLayout = rootLayout;
        this.tabAvatar = tabAvatar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull public static TabAvatarBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            id = R.id.tabAvatar;
            ImageView tabAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tabAvatar == null) {
                break missingId;
            }

            id = R.id.tvUnReadCount;
            AppCompatTextView tabAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (tabAvatar2 == null) {
                break missingId;
            }

            return new TabAvatarBinding((ConstraintLayout) rootView, tabAvatar);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

  @NonNull
  public static TabAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without adding the view; the addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.tab_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing it throws with the root already
    // attached to parent.
    return bind(root);
  }
}
