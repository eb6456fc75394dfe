/*
 * Binds a ConstraintLayout-rooted survey header to its marquee view, the only descendant the
 * binding keeps. bind also requires an icon and a close image, checking all three in order and
 * throwing a NullPointerException that names the first id it cannot find. The inflate overloads
 * inflate header_home_survey and pass its root through the same checks.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.MetaSimpleMarqueeView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SurveyMarqueeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MetaSimpleMarqueeView smvList;

  public SurveyMarqueeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetaSimpleMarqueeView smvList) {
    this.rootView = rootView;
    this.smvList = smvList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyMarqueeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_icon and iv_survey_close must both exist and be ImageViews, yet neither is passed to
      // the constructor; removing either from the layout makes bind throw.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_survey_close;
      ImageView ivSurveyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSurveyClose == null) {
        break missingId;
      }

      // The root is cast before smv_list is looked up, so a root of another class fails with
      // ClassCastException even if the marquee view is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.smv_list;
      MetaSimpleMarqueeView smvList = ViewBindings.findChildViewById(rootView, id);
      if (smvList == null) {
        break missingId;
      }

      return new SurveyMarqueeBinding(root, smvList);
    }
    // id still holds the lookup that failed, and getResourceName gives its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SurveyMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyMarqueeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_home_survey, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
