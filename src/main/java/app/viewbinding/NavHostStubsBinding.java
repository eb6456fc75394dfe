/*
 * Binds a FrameLayout-rooted host layout that holds a nav host container and four ViewStubs. bind
 * checks nav_host_fragment and then the four stubs in a fixed order, and throws a
 * NullPointerException naming the first absent id. inflate inflates R.layout.nav_host_stubs, adds
 * it to the parent if asked, and passes the root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class NavHostStubsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout clRoot;

  @NonNull
  public final FrameLayout navHostFragment;

  /**
   * Each stub field holds the ViewStub itself. Once a stub is inflated it removes itself from its
   * parent, so its reference no longer points into the view tree, and the inflated layout has to
   * be reached through the view that inflate returns.
   */
  @NonNull
  public final ViewStub stubAd;

  @NonNull
  public final ViewStub stubLegal;

  @NonNull
  public final ViewStub stubLock;

  @NonNull
  public final ViewStub stubRecommendTagList;

  public NavHostStubsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clRoot,
      @NonNull FrameLayout navHostFragment, @NonNull ViewStub stubAd, @NonNull ViewStub stubLegal,
      @NonNull ViewStub stubLock, @NonNull ViewStub stubRecommendTagList) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.navHostFragment = navHostFragment;
    this.stubAd = stubAd;
    this.stubLegal = stubLegal;
    this.stubLock = stubLock;
    this.stubRecommendTagList = stubRecommendTagList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHostStubsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it identifies the missing child for the
    // message.
    int id;
    missingId: {
      // The root doubles as the clRoot FrameLayout, so rootView and clRoot always refer to the same
      // object. A root of another type throws ClassCastException before any id is checked.
      FrameLayout clRoot = (FrameLayout) rootView;
      id = R.id.nav_host_fragment;
      FrameLayout navHostFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.stub_ad;
      ViewStub stubAd = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubAd == null) {
        break missingId;
      }

      id = R.id.stub_legal;
      ViewStub stubLegal = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubLegal == null) {
        break missingId;
      }

      id = R.id.stub_lock;
      ViewStub stubLock = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubLock == null) {
        break missingId;
      }

      id = R.id.stub_recommend_tag_list;
      ViewStub stubRecommendTagList = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubRecommendTagList == null) {
        break missingId;
      }

      // clRoot is passed twice, once as the root and once as the field.
      return new NavHostStubsBinding(clRoot, clRoot, navHostFragment, stubAd,
          stubLegal, stubLock, stubRecommendTagList);
    }
    // Reached only by a break out of the block, with id still holding the stub or container that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavHostStubsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the result is not placed in any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHostStubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false guarantees that root is the layout's own FrameLayout,
    // which bind casts. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nav_host_stubs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
