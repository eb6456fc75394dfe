/*
 * Binds a ConstraintLayout root that holds one SettingLineView with ID v_setting_view. bind makes
 * a single lookup, so it throws at once, without the labeled block the multi-view bindings use.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.SettingLineView;

public final class SettingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SettingLineView settingLine;

  public SettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingLineView settingLine) {
    this.rootView = rootView;
    this.settingLine = settingLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingViewBinding bind(@NonNull View rootView) {
    // A view with this ID that is not a SettingLineView throws ClassCastException at this
    // assignment, before the null check runs.
    int id = R.id.v_setting_view;
    SettingLineView settingLine = ViewBindings.findChildViewById(rootView, id);
    if (settingLine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast only after the child is found, so a missing child is reported before a
    // wrong root type.
    return new SettingViewBinding((ConstraintLayout) rootView, settingLine);
  }
}
