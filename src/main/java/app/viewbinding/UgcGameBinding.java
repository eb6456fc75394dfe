/*
 * Gives typed access to a RelativeLayout-rooted screen: containers, two included sub-layouts
 * wrapped in their own bindings, a list, a refresh layout, a toolbar, a failure text, a view stub
 * and a loading view. inflate creates fragment_editor_main and passes its root to bind, which
 * resolves each required ID in sequence and builds the binding only when every one is present.
 * Several views are checked and then dropped, so the layout must keep them although no field
 * refers to them. Any absent ID ends in a NullPointerException carrying that ID's resource name.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.coordinator.VerticalCoordinatorLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class UgcGameBinding implements ViewBinding {
    /**
     * bind casts its argument to RelativeLayout once the last lookup succeeds.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameMwViewLayout;

    @NonNull
    public final AvatarLoadingBinding includeAvatarLoading;

    /**
     * Filled from the include with ID includeRoleBtns, wrapped by BuildRoleBinding.bind.
     */
    @NonNull
    public final BuildRoleBinding roleButtons;

    @NonNull
    public final ImageView ivClothesShopping;

    /**
     * Bound from R.id.mAppBarLayout.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RelativeLayout rlEditorSearch;

    /**
     * Bound from R.id.rvUgcGame.
     */
    @NonNull
    public final RecyclerView ugcGameList;

    /**
     * Bound from R.id.srlUgcGame.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar tbRole;

    @NonNull
    public final TextView tvLoadingFailed;

    /**
     * Kept as a stub; whatever it stands for exists only after a caller inflates it.
     */
    @NonNull
    public final ViewStub vsMelderexLimit;

    /**
     * Looked up last, after vsMelderexLimit, from R.id.loading_view.
     */
    @NonNull
    public final LoadingView loadingView;

    /**
     * Stores all thirteen references as given, without checks; bind calls this only when every
     * lookup has returned a view.
     */
    public UgcGameBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout,
            @NonNull AvatarLoadingBinding avatarLoadingBinding, @NonNull BuildRoleBinding buildRoleBinding,
            @NonNull ImageView imageView, @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout relativeLayout2,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar,
            @NonNull TextView textView, @NonNull ViewStub viewStub, @NonNull LoadingView loadingView) {
        this.rootView = relativeLayout;
        this.frameMwViewLayout = frameLayout;
        this.includeAvatarLoading = avatarLoadingBinding;
        this.roleButtons = buildRoleBinding;
        this.ivClothesShopping = imageView;
        this.appBarLayout = appBarLayout;
        this.rlEditorSearch = relativeLayout2;
        this.ugcGameList = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.tbRole = toolbar;
        this.tvLoadingFailed = textView;
        this.vsMelderexLimit = viewStub;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UgcGameBinding bind(@NonNull View view) {
        // The first three IDs, a ConstraintLayout, a VerticalCoordinatorLayout and a
        // StatusBarPlaceHolderView, are only tested for presence; i keeps the ID under test so the
        // closing throw can name it. Example: with clEditorDressUp present and cl_layout absent,
        // control leaves the chain with i equal to R.id.cl_layout.
        int i = R.id.clEditorDressUp;
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.cl_layout;
            if (((VerticalCoordinatorLayout) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.editorMainStatusBar;
                if (((StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.frame_mw_view_layout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = R.id.includeAvatarLoading;
                        // Includes are fetched as plain Views and passed to their own binding's
                        // bind, which checks its own children and may throw before this method
                        // continues.
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            AvatarLoadingBinding bind = AvatarLoadingBinding.bind(findChildViewById);
                            i = R.id.includeRoleBtns;
                            View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById2 != null) {
                                BuildRoleBinding bind2 = BuildRoleBinding.bind(findChildViewById2);
                                i = R.id.ivClothesShopping;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    // ivEditorSearch, mCtl and space_btns are also presence-only
                                    // checks.
                                    i = R.id.ivEditorSearch;
                                    if (((ImageView) ViewBindings.findChildViewById(view, i)) != null) {
                                        i = R.id.mAppBarLayout;
                                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
                                        if (appBarLayout != null) {
                                            i = R.id.mCtl;
                                            if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i)) != null) {
                                                i = R.id.rlEditorSearch;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                if (relativeLayout != null) {
                                                    i = R.id.rvUgcGame;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                    if (recyclerView != null) {
                                                        i = R.id.space_btns;
                                                        if (((Space) ViewBindings.findChildViewById(view, i)) != null) {
                                                            i = R.id.srlUgcGame;
                                                            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                                                            if (smartRefreshLayout != null) {
                                                                i = R.id.tbRole;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                if (toolbar != null) {
                                                                    i = R.id.tvLoadingFailed;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView != null) {
                                                                        i = R.id.vsMelderexLimit;
                                                                        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                                                                        if (viewStub != null) {
                                                                          i = R.id.loading_view;
                                                                          LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
                                                                          if (loadingView != null) {
                                                                            // Here relativeLayout is the rlEditorSearch view,
                                                                            // while the root is the cast of view itself; the
                                                                            // arguments follow the constructor's parameter
                                                                            // order.
                                                                            return new UgcGameBinding((RelativeLayout) view, frameLayout, bind, bind2, imageView, appBarLayout,
                                                                                    relativeLayout, recyclerView, smartRefreshLayout, toolbar, textView, viewStub, loadingView);
                                                                          }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks, with i naming the first ID that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

  /**
   * Inflates with no parent and without attaching, so layout attributes on the XML root get no
   * parent to build layout params from.
   */
  @NonNull
  public static UgcGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and passes parent only for layout params; attaching
    // separately below keeps bind working on the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_editor_main, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
