/*
 * Binds a tab view whose root is a ConstraintLayout and exposes only the checked tab text view.
 * bind requires three ids to resolve, in order, before returning. The inflate overloads inflate
 * R.layout.unread_tab and hand the root straight to bind, so a layout missing any of those ids
 * fails during inflate.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class UnreadTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView tab;

  public UnreadTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckedTextView tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  /**
   * The return type narrows View to ConstraintLayout, so callers get the root's concrete type
   * without casting.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnreadTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each null result leaves the block and goes to the throw; the return is reached only after
    // all three lookups succeed.
    missingId: {
      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.tab;
      AppCompatCheckedTextView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvUnReadCount;
      AppCompatTextView tvUnReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadCount == null) {
        break missingId;
      }

      return new UnreadTabBinding((ConstraintLayout) rootView, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UnreadTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so bind receives the
    // layout root itself. The parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.unread_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
