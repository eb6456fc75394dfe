/*
 * Binds an input dialog laid out on a ConstraintLayout: two text buttons, two EditText fields, a
 * horizontal line and a divider. bind requires ten child IDs. Four of them (content, ivState,
 * title, tv_id) are only checked for presence and are not kept, so the layout must still contain
 * them even though no field exposes them. inflate builds the view from dialog_input and defers to
 * bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final EditText idCardNumberEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View dividerView;

  public DialogInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull EditText idCardNumberEdit, @NonNull EditText nameEdit,
      @NonNull View horizontalLine, @NonNull View dividerView) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.idCardNumberEdit = idCardNumberEdit;
    this.nameEdit = nameEdit;
    this.horizontalLine = horizontalLine;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so breaking out leaves id pointing at the
    // first view that is absent.
    missingId: {
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // content is looked up only to enforce that it exists. The reference is dropped after the
      // check, as are ivState, title and tvId below.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivState;
      // The lookup result is cast to ImageView. A view with this ID but of another type therefore
      // fails with ClassCastException, not with the missing-view message.
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // idCardNumberEdit takes et_id and nameEdit takes et_name. Both are EditText, so swapping the
      // arguments would still compile but bind the wrong fields.
      return new DialogInputBinding((ConstraintLayout) rootView, btnLeft, btnRight, etId, etName,
          lineHorizontal, vDivider);
    }
    // Only the first missing view is reported; any other absent IDs after it go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then attaches only if asked. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
