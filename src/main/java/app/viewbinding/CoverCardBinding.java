/*
 * Binds a card layout's cover image and start text. Either inflate overload builds the view tree
 * from R.layout.cover_card and hands its root to bind. bind checks the required child ids and
 * wraps the found views. Callers that already hold an inflated view can call bind directly.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class CoverCardBinding implements ViewBinding {
  /**
   * Root view as cast to CardView by bind.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvStart;

  public CoverCardBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, and only after all three
      // lookups have passed.
      return new CoverCardBinding((CardView) rootView, ivCover, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CoverCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // attaching is left to the addView step below, so the returned root is the freshly inflated
    // view.
    View root = inflater.inflate(R.layout.cover_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking a required id fails at
    // this call.
    return bind(root);
  }
}
