/*
 * Binds a report dialog inside a RelativeLayout root, exposing the close icon, the content list,
 * the player name, the report label and a click area behind the card. bind requires nine children
 * in a fixed order and keeps five. cl_player_card, ll_user, tv_content and tv_report_title must
 * exist but have no fields. A lookup that returns null leaves the labeled block and throws with
 * that ID's resource name, so no binding is built with only some of its views.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class PlayerReportDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView ryContent;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View viewClickBack;

  public PlayerReportDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull RecyclerView ryContent,
      @NonNull TextView tvPlayerName, @NonNull TextView tvReport, @NonNull View viewClickBack) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ryContent = ryContent;
    this.tvPlayerName = tvPlayerName;
    this.tvReport = tvReport;
    this.viewClickBack = viewClickBack;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerReportDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This check comes first, so a layout that lacks the player card fails here before any kept
      // view is examined.
      id = R.id.cl_player_card;
      ConstraintLayout clPlayerCard = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerCard == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ry_content;
      RecyclerView ryContent = ViewBindings.findChildViewById(rootView, id);
      if (ryContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.viewClickBack;
      View viewClickBack = ViewBindings.findChildViewById(rootView, id);
      if (viewClickBack == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. tvPlayerName and tvReport are adjacent
      // TextViews, so swapping them would compile but cross the fields.
      return new PlayerReportDialogBinding((RelativeLayout) rootView, ivCloseDialog, ryContent,
          tvPlayerName, tvReport, viewClickBack);
    }
    // For example, if tv_report is missing, id still equals R.id.tv_report when control reaches
    // here, and the thrown message ends with tv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
