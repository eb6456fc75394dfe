/*
 * Holds five views of a layout rooted in a ConstraintLayout in final fields. bind looks up seven
 * ids in order and throws a NullPointerException naming the first one absent; cl_parent_top and
 * tv_title are required but not stored. getRoot returns the root passed to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView errorPrompt;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The parameter order differs from the declaration order, with rotateImage and seekBar coming
   * first.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rotateImage,
      @NonNull SeekBar seekBar, @NonNull TextView delete, @NonNull TextView errorPrompt,
      @NonNull ImageView refreshIcon) {
    this.rootView = rootView;
    this.rotateImage = rotateImage;
    this.seekBar = seekBar;
    this.delete = delete;
    this.errorPrompt = errorPrompt;
    this.refreshIcon = refreshIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cl_parent_top;
      ConstraintLayout clParentTop = ViewBindings.findChildViewById(rootView, id);
      if (clParentTop == null) {
        break missingId;
      }

      id = R.id.iv_rotate_image;
      ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateImage == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_error_prompt;
      TextView errorPrompt = ViewBindings.findChildViewById(rootView, id);
      if (errorPrompt == null) {
        break missingId;
      }

      // The view with id tv_refresh is typed as ImageView here; the generic lookup casts at this
      // assignment, so the layout's view must be an ImageView or a subclass.
      id = R.id.tv_refresh;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the field order; delete and
      // errorPrompt are both TextView, so swapping them would compile unnoticed.
      return new SearchBarBinding((ConstraintLayout) rootView, rotateImage, seekBar, delete,
          errorPrompt, refreshIcon);
    }
    // Because lookups stop at the first failure, a layout missing both search_bar and tv_title
    // reports only search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
