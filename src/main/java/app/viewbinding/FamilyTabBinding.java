/*
 * Binds the family tab layout: a ConstraintLayout root holding tab and user backgrounds, back,
 * background and user images, a Lottie notice view, a TabLayout, an unread count, a ViewPager2,
 * and a sub-status title and view. inflate builds the view tree from R.layout.family_tab and
 * passes it to bind. bind finds each required child by id in a fixed order and then builds the
 * binding. The fields are final and set once in the constructor, so a binding keeps the views of
 * the tree it was bound from.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class FamilyTabBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgTab;

  @NonNull
  public final View bgUser;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found under the id ivBg, not under a name that matches the field.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LottieAnimationView ivNotice;

  @NonNull
  public final ImageView ivUser;

  /**
   * Found under the id tlFamily.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvUnReadCount;

  @NonNull
  public final ViewPager2 vpFamily;

  @NonNull
  public final TextView tvSubStatusTitle;

  @NonNull
  public final View viewSubStatus;

  public FamilyTabBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTab,
      @NonNull View bgUser, @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
      @NonNull LottieAnimationView ivNotice, @NonNull ImageView ivUser,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvUnReadCount,
      @NonNull ViewPager2 vpFamily, @NonNull TextView tvSubStatusTitle, @NonNull View viewSubStatus) {
    this.rootView = rootView;
    this.bgTab = bgTab;
    this.bgUser = bgUser;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivNotice = ivNotice;
    this.ivUser = ivUser;
    this.tabLayout = tabLayout;
    this.tvUnReadCount = tvUnReadCount;
    this.vpFamily = vpFamily;
    this.tvSubStatusTitle = tvSubStatusTitle;
    this.viewSubStatus = viewSubStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. When a lookup returns null and breaks out, id
    // still holds that view's id for the message at the end of the method. Only the first missing
    // child is reported; the lookups after it are not tried.
    missingId: {
      id = R.id.bgTab;
      View bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.bgTabStart;
      ImageView bgTabStart = ViewBindings.findChildViewById(rootView, id);
      if (bgTabStart == null) {
        break missingId;
      }

      id = R.id.bgUser;
      View bgUser = ViewBindings.findChildViewById(rootView, id);
      if (bgUser == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      LottieAnimationView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tlFamily;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvUnReadCount;
      AppCompatTextView tvUnReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadCount == null) {
        break missingId;
      }

      id = R.id.vpFamily;
      ViewPager2 vpFamily = ViewBindings.findChildViewById(rootView, id);
      if (vpFamily == null) {
        break missingId;
      }

      id = R.id.tvSubStatusTitle;
      TextView tvSubStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubStatusTitle == null) {
        break missingId;
      }

      id = R.id.viewSubStatus;
      View viewSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewSubStatus == null) {
        break missingId;
      }

      return new FamilyTabBinding((ConstraintLayout) rootView, bgTab, bgUser, ivBack, ivBackground,
          ivNotice, ivUser, tabLayout, tvUnReadCount, vpFamily, tvSubStatusTitle, viewSubStatus);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, when the
    // pager is absent, the message ends in id/vpFamily.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build the root's
    // layout params from it. Attaching, when asked, is done by addView below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.family_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. If it throws, the root has already been added to
    // parent.
    return bind(root);
  }
}
