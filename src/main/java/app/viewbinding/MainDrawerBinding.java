/*
 * Gives typed access to the main_drawer layout, whose root is a FrameLayout, through bind on an
 * existing root or through inflate, which inflates that layout and then calls bind. bind looks up
 * each child by id in a fixed order, throws at the first id not found, and passes the cast root
 * plus eleven stored children to the constructor. Several fields have names that differ from their
 * ids, so bind is the place where each field is paired with its id.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.view.CustomDrawerLayout;
import com.meta.box.ui.view.ScrollBackView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomDrawerLayout drawer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Declared as View, so a view of any class under img_editor_main_bottom is accepted;
   * img_normal_main_bottom below is handled the same way.
   */
  @NonNull
  public final View imgEditorMainBottom;

  @NonNull
  public final ImageView imgHomeBottom;

  @NonNull
  public final View imgNormalMainBottom;

  /**
   * Filled from iv_back_icon, not from an id named after the field.
   */
  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ScrollBackView layoutBack;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Filled from tv_back_text.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTaskGuideTips;

  /**
   * Holds the ViewStub as found at bind time. Inflating a ViewStub replaces it in the hierarchy,
   * so this field keeps pointing at the stub and not at the inflated content.
   */
  @NonNull
  public final ViewStub vsWifiAutoDownloadGameTip;

  public MainDrawerBinding(@NonNull FrameLayout rootView, @NonNull CustomDrawerLayout drawer,
      @NonNull FrameLayout fragmentContainer, @NonNull View imgEditorMainBottom,
      @NonNull ImageView imgHomeBottom, @NonNull View imgNormalMainBottom,
      @NonNull ImageView ivBtn, @NonNull ScrollBackView layoutBack,
      @NonNull TabLayout tabLayout, @NonNull TextView tvName, @NonNull TextView tvTaskGuideTips,
      @NonNull ViewStub vsWifiAutoDownloadGameTip) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.fragmentContainer = fragmentContainer;
    this.imgEditorMainBottom = imgEditorMainBottom;
    this.imgHomeBottom = imgHomeBottom;
    this.imgNormalMainBottom = imgNormalMainBottom;
    this.ivBtn = ivBtn;
    this.layoutBack = layoutBack;
    this.tabLayout = tabLayout;
    this.tvName = tvName;
    this.tvTaskGuideTips = tvTaskGuideTips;
    this.vsWifiAutoDownloadGameTip = vsWifiAutoDownloadGameTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, which names its id.
    int id;
    // After a break, id holds the id of the lookup that failed, which the message then names.
    missingId: {
      id = R.id.btn_main_back;
      ImageView btnMainBack = ViewBindings.findChildViewById(rootView, id);
      if (btnMainBack == null) {
        break missingId;
      }

      id = R.id.dl;
      CustomDrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.fcv_game_detail;
      FragmentContainerView fcvGameDetail = ViewBindings.findChildViewById(rootView, id);
      if (fcvGameDetail == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_editor_main_bottom;
      View imgEditorMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgEditorMainBottom == null) {
        break missingId;
      }

      id = R.id.img_home_bottom;
      ImageView imgHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeBottom == null) {
        break missingId;
      }

      id = R.id.img_normal_main_bottom;
      View imgNormalMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgNormalMainBottom == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.layout_back;
      ScrollBackView layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_back_text;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTaskGuideTips;
      TextView tvTaskGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskGuideTips == null) {
        break missingId;
      }

      id = R.id.vs_wifi_auto_download_game_tip;
      ViewStub vsWifiAutoDownloadGameTip = ViewBindings.findChildViewById(rootView, id);
      if (vsWifiAutoDownloadGameTip == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException here.
      return new MainDrawerBinding((FrameLayout) rootView, drawer, fragmentContainer,
          imgEditorMainBottom, imgHomeBottom, imgNormalMainBottom, ivBtn, layoutBack, tabLayout,
          tvName, tvTaskGuideTips, vsWifiAutoDownloadGameTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; parent only contributes
    // layout params, and adding to it is done below when requested.
    View root = inflater.inflate(R.layout.main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks every required id on the newly inflated tree.
    return bind(root);
  }
}
