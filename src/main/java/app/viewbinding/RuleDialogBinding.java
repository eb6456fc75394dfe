/*
 * Binds the rule_dialog layout, rooted in a RelativeLayout, to two final fields: an image and a
 * text view. bind looks them up by id and throws for the first one absent. inflate inflates the
 * layout without attaching it, adds it to the parent itself when asked, and then calls bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class RuleDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ruleContent;

  @NonNull
  public final TextView tvRuleSure;

  public RuleDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ruleContent,
      @NonNull TextView tvRuleSure) {
    this.rootView = rootView;
    this.ruleContent = ruleContent;
    this.tvRuleSure = tvRuleSure;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, which names its id.
    int id;
    missingId: {
      id = R.id.rl_rule_content;
      // Although the id is rl_rule_content, the child must be an ImageView, or this assignment
      // throws ClassCastException.
      ImageView ruleContent = ViewBindings.findChildViewById(rootView, id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.tv_rule_sure;
      TextView tvRuleSure = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleSure == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new RuleDialogBinding((RelativeLayout) rootView, ruleContent, tvRuleSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value so that bind receives it; parent,
    // when given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.rule_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
