/*
 * Binds a layout whose root is a LinearLayout and whose only required child is the tab layout
 * found under game_detail_tab_layout. bind throws with that ID's resource name if the child is
 * absent. Otherwise it returns a binding in which rootView and container refer to the same object.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.MinWidthTabLayout;

public final class GameDetailTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MinWidthTabLayout tabLayout;

  @NonNull
  public final LinearLayout container;

  public GameDetailTabBinding(@NonNull LinearLayout rootView,
      @NonNull MinWidthTabLayout tabLayout, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_detail_tab_layout;
      MinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root view doubles as the container.
      LinearLayout container = (LinearLayout) rootView;
      // Because container is passed twice, getRoot and the container field return one view, and
      // changes made through either reach the same layout.
      return new GameDetailTabBinding(container, tabLayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
