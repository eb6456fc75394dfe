/*
 * Gives typed access to views of the logoff_time_count layout: a back icon, a cancel text and a
 * time text under a ConstraintLayout root. inflate builds the tree from that layout and passes its
 * root to bind. bind requires seven child IDs to be present but keeps only three of them as
 * fields, alongside the root. getRoot returns that root for use as the screen's content.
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class LogoffTimeCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogoffTimeCountBack;

  @NonNull
  public final TextView tvLogoffTimeCountCancel;

  @NonNull
  public final TextView tvLogoffTimeCountTime;

  /**
   * Stores its arguments as given; only bind verifies that each view exists before calling this.
   */
  public LogoffTimeCountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogoffTimeCountBack,
      @NonNull TextView tvLogoffTimeCountCancel, @NonNull TextView tvLogoffTimeCountTime) {
    this.rootView = rootView;
    this.ivLogoffTimeCountBack = ivLogoffTimeCountBack;
    this.tvLogoffTimeCountCancel = tvLogoffTimeCountCancel;
    this.tvLogoffTimeCountTime = tvLogoffTimeCountTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view tree. The root must be a ConstraintLayout, or the final cast
   * throws ClassCastException. Fields map to IDs as follows: ivLogoffTimeCountBack to
   * iv_logoff_time_count_back, tvLogoffTimeCountCancel to tv_logoff_time_count_cancel and tvLogoffTimeCountTime to
   * tv_logoff_time_count_time.
   */
  @NonNull
  public static LogoffTimeCountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its ID.
    int id;
    // Every lookup below must succeed, including the four whose results no field keeps, so
    // removing any of those IDs from the layout makes bind throw.
    missingId: {
      id = R.id.cl_logoff_time_count_title;
      // Checked first, so a layout lacking this view and any later one reports
      // cl_logoff_time_count_title in the message.
      ConstraintLayout clLogoffTimeCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (clLogoffTimeCountTitle == null) {
        break missingId;
      }

      id = R.id.iv_logoff_time_count_back;
      ImageView ivLogoffTimeCountBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoffTimeCountBack == null) {
        break missingId;
      }

      id = R.id.tv_logoff_time_count_apply_success_content;
      TextView tvLogoffTimeCountApplySuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffTimeCountApplySuccessContent == null) {
        break missingId;
      }

      id = R.id.tv_logoff_time_count_apply_success_text;
      TextView tvLogoffTimeCountApplySuccessText = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffTimeCountApplySuccessText == null) {
        break missingId;
      }

      id = R.id.tv_logoff_time_count_cancel;
      TextView tvLogoffTimeCountCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffTimeCountCancel == null) {
        break missingId;
      }

      id = R.id.tv_logoff_time_count_time;
      TextView tvLogoffTimeCountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffTimeCountTime == null) {
        break missingId;
      }

      id = R.id.tv_logoff_time_count_toolbar_title;
      TextView tvLogoffTimeCountToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffTimeCountToolbarTitle == null) {
        break missingId;
      }

      return new LogoffTimeCountBinding((ConstraintLayout) rootView, ivLogoffTimeCountBack,
          tvLogoffTimeCountCancel, tvLogoffTimeCountTime);
    }
    // id still holds the ID whose lookup failed; getResourceName gives its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LogoffTimeCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the root has no container
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoffTimeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the inflated root itself.
    View root = inflater.inflate(R.layout.logoff_time_count, parent, false);
    if (attachToParent) {
      // With a null parent this line throws NullPointerException, so attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
