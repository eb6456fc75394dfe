/*
 * Wraps a LinearLayout root and its single game count TextView. bind finds the text view by id and
 * throws at once if it is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvGameCount;

  public GameCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGameCount) {
    this.rootView = rootView;
    this.tvGameCount = tvGameCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCountBinding bind(@NonNull View rootView) {
    // With only one child, no labeled block is needed. The error is raised in place, and the
    // message carries the resource name of tvGameCount.
    int id = R.id.tvGameCount;
    TextView tvGameCount = ViewBindings.findChildViewById(rootView, id);
    if (tvGameCount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new GameCountBinding((LinearLayout) rootView, tvGameCount);
  }
}
