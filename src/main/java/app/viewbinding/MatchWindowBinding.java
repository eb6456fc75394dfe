/*
 * Binds a FrameLayout window layout and keeps three of its views: a photo Layer, a match Switch
 * and a line view. bind requires eight ids to be present and looks them up in order. If any of
 * them is absent, it throws a NullPointerException naming the first one it does not find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class MatchWindowBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final Layer photoLayer;

  @NonNull public final Switch matchSwitch;

  @NonNull public final View lineView;

  public MatchWindowBinding(
      @NonNull FrameLayout rootView,
      @NonNull Layer photoLayer,
      @NonNull Switch matchSwitch,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.photoLayer = photoLayer;
    this.matchSwitch = matchSwitch;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchWindowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If cvWindow is present but ivPhoto is not, the break
    // leaves id at ivPhoto, and the message reports it without trying the six later ids.
    int id;
    missingId:
    {
      id = R.id.cvWindow;
      CardView cvWindow = ViewBindings.findChildViewById(rootView, id);
      if (cvWindow == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layerMatch;
      Layer layerMatch = ViewBindings.findChildViewById(rootView, id);
      if (layerMatch == null) {
        break missingId;
      }

      id = R.id.layerPhoto;
      Layer photoLayer = ViewBindings.findChildViewById(rootView, id);
      if (photoLayer == null) {
        break missingId;
      }

      id = R.id.switchMatch;
      Switch matchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (matchSwitch == null) {
        break missingId;
      }

      id = R.id.tvLine;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // Only photoLayer, matchSwitch and lineView reach the binding, and the root is cast to
      // FrameLayout only after all eight lookups succeed.
      return new MatchWindowBinding((FrameLayout) rootView, photoLayer, matchSwitch, lineView);
    }
    // getResourceName resolves the numeric id to its package:type/entry name for the message, and
    // it can itself throw if the id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
