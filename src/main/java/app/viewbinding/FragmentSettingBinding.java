package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.SettingLineView;
import com.meta.box.ui.view.TitleBarLayout;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout vToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SettingLineView vSystemSetting;

  @NonNull
  public final SettingLineView vRecommendSwitch;

  @NonNull
  public final SettingLineView vAdRecommendSwitch;

  @NonNull
  public final SettingLineView slvFollowerSwitch;

  @NonNull
  public final SettingLineView slvRecentActivitySwitch;

  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout vToolbar,
      @NonNull TextView tvTitle,
      @NonNull SettingLineView vSystemSetting,
      @NonNull SettingLineView vRecommendSwitch,
      @NonNull SettingLineView vAdRecommendSwitch,
      @NonNull SettingLineView slvFollowerSwitch,
      @NonNull SettingLineView slvRecentActivitySwitch) {
    this.rootView = rootView;
    this.vToolbar = vToolbar;
    this.tvTitle = tvTitle;
    this.vSystemSetting = vSystemSetting;
    this.vRecommendSwitch = vRecommendSwitch;
    this.vAdRecommendSwitch = vAdRecommendSwitch;
    this.slvFollowerSwitch = slvFollowerSwitch;
    this.slvRecentActivitySwitch = slvRecentActivitySwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_toolbar;
      TitleBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_system_setting;
      SettingLineView vSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (vSystemSetting == null) {
        break missingId;
      }

      id = R.id.v_recommend_switch;
      SettingLineView vRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.v_ad_recommend_switch;
      SettingLineView vAdRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vAdRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.slv_follower_switch;
      SettingLineView slvFollowerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (slvFollowerSwitch == null) {
        break missingId;
      }

      id = R.id.slv_recent_activity_switch;
      SettingLineView slvRecentActivitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (slvRecentActivitySwitch == null) {
        break missingId;
      }

      return new FragmentSettingBinding((LinearLayout) rootView, vToolbar, tvTitle, vSystemSetting, vRecommendSwitch, vAdRecommendSwitch, slvFollowerSwitch, slvRecentActivitySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
