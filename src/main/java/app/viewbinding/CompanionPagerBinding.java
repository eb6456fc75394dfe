/*
 * Gives typed access to an already inflated screen layout, so callers reach its views through
 * final fields instead of repeated ID lookups. The inflate methods inflate the layout resource and
 * hand its root to bind. bind walks a fixed sequence of IDs under that root, wraps each included
 * sub-layout in that sub-layout's own binding, and calls the constructor only when every required
 * ID resolves. A missing ID makes bind throw a NullPointerException naming that resource, so a
 * caller gets either a fully populated binding or an exception. Once built, the object holds
 * nothing but these view references.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.refresh.VerticalSwipeRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for a ConstraintLayout pager screen. It exposes five included layouts as their own
 * bindings, plus the arrow controls, a loading view, a refreshLayout layout and a ViewPager2.
 */
public final class CompanionPagerBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it was given to ConstraintLayout only after every
     * lookup succeeds, so a root of another class fails there with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Wraps the view found under R.id.includeChild, built by CreateChildBinding.bind on that
     * included view.
     */
    @NonNull
    public final CreateChildBinding includeChild;

    @NonNull
    public final CreatingBinding includeCreating;

    /**
     * Filled from the include with ID includeListEmpty, so search for that ID, not the field name,
     * when tracing it in the layout.
     */
    @NonNull
    public final EmptyInviteBinding listEmptyInclude;

    /**
     * Filled from the include with ID includeMe.
     */
    @NonNull
    public final AvatarNameBinding meInclude;

    /**
     * Filled from the include with ID includeOther.
     */
    @NonNull
    public final MyNameImageBinding otherInclude;

    @NonNull
    public final ImageView ivArrowNext;

    @NonNull
    public final ImageView ivArrowPrev;

    @NonNull
    public final LinearLayout llArrow;

    @NonNull
    public final LoadingView loading;

    /**
     * Bound from R.id.refresh, not from an ID named after this field.
     */
    @NonNull
    public final VerticalSwipeRefreshLayout refreshLayout;

    /**
     * vArrow1 to vArrow3 are held as plain View, so code needing a subclass method must cast them
     * itself.
     */
    @NonNull
    public final View vArrow1;

    @NonNull
    public final View vArrow2;

    @NonNull
    public final View vArrow3;

    /**
     * Bound from R.id.vpCompanion.
     */
    @NonNull
    public final ViewPager2 companionPager;

    /**
     * Bound from R.id.view_pager, which bind checks outside the main chain with its own throw.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public CompanionPagerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CreateChildBinding createChildBinding,
            @NonNull CreatingBinding creatingBinding, @NonNull EmptyInviteBinding emptyInviteBinding,
            @NonNull AvatarNameBinding avatarNameBinding, @NonNull MyNameImageBinding myNameImageBinding,
            @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
            @NonNull LoadingView loadingView, @NonNull VerticalSwipeRefreshLayout verticalSwipeRefreshLayout,
            @NonNull View view, @NonNull View view2, @NonNull View view3,
            @NonNull ViewPager2 viewPager2, @NonNull ViewPager2 viewPager) {
        this.rootView = constraintLayout;
        this.includeChild = createChildBinding;
        this.includeCreating = creatingBinding;
        this.listEmptyInclude = emptyInviteBinding;
        this.meInclude = avatarNameBinding;
        this.otherInclude = myNameImageBinding;
        this.ivArrowNext = imageView;
        this.ivArrowPrev = imageView2;
        this.llArrow = linearLayout;
        this.loading = loadingView;
        this.refreshLayout = verticalSwipeRefreshLayout;
        this.vArrow1 = view;
        this.vArrow2 = view2;
        this.vArrow3 = view3;
        this.companionPager = viewPager2;
        this.viewPager = viewPager;
    }

    /**
     * Satisfies ViewBinding by returning the root field; no lookup or inflation happens here.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up views in a fixed order, each nested if guarding the next, so the first missing ID
     * stops the chain. i always holds the ID currently being checked, which is how the final throw
     * can name the view that was absent. Example: if guideBottom and guideChild exist but
     * guideChild2 does not, i equals R.id.guideChild2 when control drops out of the nesting, and
     * the message ends with that ID's resource name.
     */
    @NonNull
    public static CompanionPagerBinding bind(@NonNull View view) {
        // The eight guidelines are only checked for presence and then dropped; no field keeps
        // them, yet the layout must contain each one or bind fails.
        int i = R.id.guideBottom;
        if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.guideChild;
            if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.guideChild2;
                if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.guideEnd;
                    if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                        i = R.id.guideParent;
                        if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                            i = R.id.guideParent2;
                            if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                                i = R.id.guideStart;
                                if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                                    i = R.id.guideTop;
                                    if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                                        i = R.id.includeChild;
                                        // Included layouts are found as plain Views and handed to
                                        // their own binding's bind, which checks the views inside
                                        // the include and can throw before this method goes on.
                                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById != null) {
                                            CreateChildBinding bind = CreateChildBinding.bind(findChildViewById);
                                            i = R.id.includeCreating;
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                            if (findChildViewById2 != null) {
                                                CreatingBinding bind2 = CreatingBinding.bind(findChildViewById2);
                                                i = R.id.includeListEmpty;
                                                View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                                                if (findChildViewById3 != null) {
                                                    EmptyInviteBinding bind3 = EmptyInviteBinding.bind(findChildViewById3);
                                                    i = R.id.includeMe;
                                                    View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                                                    if (findChildViewById4 != null) {
                                                        AvatarNameBinding bind4 = AvatarNameBinding.bind(findChildViewById4);
                                                        i = R.id.includeOther;
                                                        View findChildViewById5 = ViewBindings.findChildViewById(view, i);
                                                        if (findChildViewById5 != null) {
                                                            MyNameImageBinding bind5 = MyNameImageBinding.bind(findChildViewById5);
                                                            i = R.id.ivArrowNext;
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView != null) {
                                                                i = R.id.ivArrowPrev;
                                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView2 != null) {
                                                                    // ivLink is required but not kept, like the
                                                                    // guidelines.
                                                                    i = R.id.ivLink;
                                                                    if (((ImageView) ViewBindings.findChildViewById(view, i)) != null) {
                                                                        i = R.id.llArrow;
                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (linearLayout != null) {
                                                                            i = R.id.loading;
                                                                            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
                                                                            if (loadingView != null) {
                                                                                i = R.id.refresh;
                                                                                VerticalSwipeRefreshLayout verticalSwipeRefreshLayout = (VerticalSwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (verticalSwipeRefreshLayout != null) {
                                                                                    // spaceOther is likewise checked for presence only.
                                                                                    i = R.id.spaceOther;
                                                                                    if (((Space) ViewBindings.findChildViewById(view, i)) != null) {
                                                                                        i = R.id.vArrow1;
                                                                                        View findChildViewById6 = ViewBindings.findChildViewById(view, i);
                                                                                        if (findChildViewById6 != null) {
                                                                                            i = R.id.vArrow2;
                                                                                            View findChildViewById7 = ViewBindings.findChildViewById(view, i);
                                                                                            if (findChildViewById7 != null) {
                                                                                                i = R.id.vArrow3;
                                                                                                View findChildViewById8 = ViewBindings.findChildViewById(view, i);
                                                                                                if (findChildViewById8 != null) {
                                                                                                    i = R.id.vpCompanion;
                                                                                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                                                                                                    if (viewPager2 != null) {
                                                                                                        // This lookup does not update i, so it carries its
                                                                                                        // own throw; falling through to the shared throw
                                                                                                        // instead would report the vpCompanion ID left over
                                                                                                        // from the last assignment.
                                                                                                        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
                                                                                                        if (viewPager == null) {
                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view_pager)));
                                                                                                        }

                                                                                                        // Every required lookup has passed here; the root
                                                                                                        // cast to ConstraintLayout happens only now.
                                                                                                        return new CompanionPagerBinding((ConstraintLayout) view, bind, bind2, bind3, bind4, bind5,
                                                                                                                imageView, imageView2, linearLayout, loadingView, verticalSwipeRefreshLayout, findChildViewById6, findChildViewById7, findChildViewById8,
                                                                                                                viewPager2, viewPager);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks. getResourceName turns the numeric ID
        // in i into its package:type/name string, and throws Resources.NotFoundException if the ID
        // is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

  /**
   * Inflates with no parent and without attaching, so layout attributes on the XML root get no
   * parent to build layout params from.
   */
  @NonNull
  public static CompanionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanionPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so the inflater can build
    // layout params for the root; attaching happens separately below so that bind receives the
    // layout's own root rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_my_family_match, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
