package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class DialogArchivedPublishedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView startGameButton;

  /**
   * All three buttons are TextViews, so argument order alone decides which field holds which view.
   */
  public DialogArchivedPublishedBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView deleteButton, @NonNull TextView startGameButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.startGameButton = startGameButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Needs tv_cancel, tv_delete and tv_start_game under a LinearLayout root. The first missing id
   * is reported, and the cast happens only after all three are found.
   */
  @NonNull
  public static DialogArchivedPublishedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tv_start_game;
      TextView startGameButton = ViewBindings.findChildViewById(rootView, id);
      if (startGameButton == null) {
        break missingId;
      }

      return new DialogArchivedPublishedBinding((LinearLayout) rootView, cancelButton, deleteButton,
          startGameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogArchivedPublishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArchivedPublishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_archived_published, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
