package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * bottomBtn is a ConstraintLayout Group, which references other views rather than containing
 * them. Its visibility applies to every view it references.
 */
public final class DialogFragmentSimpleSelectTxtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group bottomBtn;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  public DialogFragmentSimpleSelectTxtBinding(@NonNull ConstraintLayout rootView, @NonNull Group bottomBtn,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull View horizontalLine,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.horizontalLine = horizontalLine;
    this.recyclerView = recyclerView;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Seven IDs are required, checked in the order bottom_btn, btnLeft, btnRight, line_horizontal,
   * recyclerView, title, v_divider. The first missing one is named in the exception.
   */
  @NonNull
  public static DialogFragmentSimpleSelectTxtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_btn;
      Group bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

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

      id = R.id.line_horizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // horizontalLine and divider are both plain View, and btnLeft and btnRight are both
      // TextView. Keep the arguments in step with the constructor, since a swap would still
      // compile.
      return new DialogFragmentSimpleSelectTxtBinding((ConstraintLayout) rootView, bottomBtn, btnLeft, btnRight,
          lineHorizontal, recyclerView, title, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentSimpleSelectTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSimpleSelectTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_simple_select_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
