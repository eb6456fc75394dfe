/*
 * Binds a ConstraintLayout-rooted view tree to its single required TextView, tv_report. bind looks
 * that view up, throws a NullPointerException naming the id if it is absent, and otherwise casts
 * the root and builds the binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReport;

  public ReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id = R.id.tv_report;
    TextView tvReport = ViewBindings.findChildViewById(rootView, id);
    if (tvReport == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the lookup succeeds, so a root of another class fails with
    // ClassCastException rather than the missing-id message.
    return new ReportBinding((ConstraintLayout) rootView, tvReport);
  }
}
