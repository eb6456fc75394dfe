/*
 * Gives typed access to the views of the dialog_protocol_fragment layout: a scrolling content
 * area, a title, two action texts, a divider and a container. inflate builds the view tree and
 * passes its root to bind. bind looks up seven required children in declaration order and returns
 * a binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing resource.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the ID ll, not from an ID matching the field name.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNope;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Takes views without checking them; only bind enforces that each is present.
   */
  public DialogAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull ScrollView scrollLayout,
      @NonNull TextView tvAgree, @NonNull TextView tvContent, @NonNull TextView tvNope,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.scrollLayout = scrollLayout;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNope = tvNope;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID before the lookup so that a break leaves id pointing at the
      // missing view. If tv_agree and v_line are both absent, the message names tv_agree because
      // it is checked first.
      id = R.id.ll;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nope;
      TextView tvNope = ViewBindings.findChildViewById(rootView, id);
      if (tvNope == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once every child is found, so a root of another
      // type throws ClassCastException here rather than the missing-ID error.
      return new DialogAgreementBinding((ConstraintLayout) rootView, llContainer, scrollLayout,
          tvAgree, tvContent, tvNope, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params while attachToRoot stays false, so the call returns
    // the layout root rather than parent; when attachToParent is set, the root is added
    // afterwards, before bind runs.
    View root = inflater.inflate(R.layout.dialog_protocol_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
