/*
 * Holds typed references to the image and text views of the game_item11 layout, under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind looks up
 * each id in turn and throws at the first one it cannot find, so a returned instance has every
 * field filled.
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
import com.meta.box.ui.view.TagTextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameItemBinding11 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconGameBigImg;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameDisplayTitle;

  /**
   * Typed as TagTextView, and bind's lookup casts to this class, so a plain TextView under
   * tv_game_tag throws ClassCastException.
   */
  @NonNull
  public final TagTextView tvGameTag;

  public GameItemBinding11(@NonNull ConstraintLayout rootView, @NonNull ImageView iconGameBigImg,
      @NonNull TextView tvGameDesc, @NonNull TextView tvGameDisplayTitle,
      @NonNull TagTextView tvGameTag) {
    this.rootView = rootView;
    this.iconGameBigImg = iconGameBigImg;
    this.tvGameDesc = tvGameDesc;
    this.tvGameDisplayTitle = tvGameDisplayTitle;
    this.tvGameTag = tvGameTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameItemBinding11 bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found, for the
    // message below.
    int id;
    missingId: {
      id = R.id.icon_game_big_img;
      ImageView iconGameBigImg = ViewBindings.findChildViewById(rootView, id);
      if (iconGameBigImg == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_display_title;
      TextView tvGameDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_tag;
      TagTextView tvGameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new GameItemBinding11((ConstraintLayout) rootView, iconGameBigImg, tvGameDesc,
          tvGameDisplayTitle, tvGameTag);
    }
    // A missing tv_game_desc, for example, gives a resource name of the form
    // package:id/tv_game_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameItemBinding11 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemBinding11 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives layout params based on parent without attaching;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.game_item11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
