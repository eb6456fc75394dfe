/*
 * Holds typed references to the children of a build home screen layout whose root is a
 * ConstraintLayout. The static bind method finds each required child under a given root view. It
 * stops at the first child that is absent and throws with that id's resource name; otherwise it
 * passes the found views to the constructor. The constructor stores them in final fields and
 * derives limitStub and myWorksTitle from fields it has already set, so every reference is fixed
 * once the object exists.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

public final class BuildHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBuild;

    @NonNull
    public final ImageView ivBack;

    /**
     * Holds the view found under R.id.pb, which the constructor receives under the parameter name
     * progressBar.
     */
    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final TextView tvBuild;

    @NonNull
    public final TextView tvMyWorks;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Keeps pointing at the stub object after the stub is inflated, even though the stub has then
     * left the view tree and the inflated layout has taken its place.
     */
    @NonNull
    public final ViewStub vsMelderexLimit;

    /** The same view as vsMelderexLimit; some callers name it limitStub. */
    @NonNull
    public final ViewStub limitStub;

    /** The same view as tvMyWorks; some callers name it myWorksTitle. */
    @NonNull
    public final TextView myWorksTitle;

    public BuildHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBuild,
            @NonNull ImageView ivBack, @NonNull ProgressBar progressBar, @NonNull TextView tvBuild,
            @NonNull TextView tvMyWorks, @NonNull TextView tvRecommend, @NonNull ViewPager2 viewPager,
            @NonNull ViewStub vsMelderexLimit) {
        this.rootView = rootView;
        this.flBuild = flBuild;
        this.ivBack = ivBack;
        this.pb = progressBar;
        this.tvBuild = tvBuild;
        this.tvMyWorks = tvMyWorks;
        this.tvRecommend = tvRecommend;
        this.viewPager = viewPager;
        this.vsMelderexLimit = vsMelderexLimit;
        // Reads the field assigned on the line above, so it must stay after that assignment; both
        // names then refer to one object without an extra constructor parameter.
        this.limitStub = this.vsMelderexLimit;
        this.myWorksTitle = this.tvMyWorks;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * bind must run before vsMelderexLimit is inflated. An inflated stub is no longer in the tree,
     * so its lookup would then fail with the missing-view message.
     */
    @NonNull
    public static BuildHomeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed check breaks out of this labeled block to the throw below, while the success
        // path returns from inside it, so the code after the block runs only when a child is
        // missing.
        missingId: {
            id = R.id.fl_build;
            FrameLayout flBuild = ViewBindings.findChildViewById(rootView, id);
            if (flBuild == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // ivTopBg, placeHolderView and tab_layout are checked like the others, so bind fails
            // if any of them is absent, but the constructor receives none of them.
            id = R.id.ivTopBg;
            ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.placeHolderView;
            StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
            if (placeHolderView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_build;
            TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
            if (tvBuild == null) {
                break missingId;
            }

            id = R.id.tv_my_works;
            TextView tvMyWorks = ViewBindings.findChildViewById(rootView, id);
            if (tvMyWorks == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // bind itself never inflates the stub; it only requires the stub to be found.
            id = R.id.vsMelderexLimit;
            ViewStub vsMelderexLimit = ViewBindings.findChildViewById(rootView, id);
            if (vsMelderexLimit == null) {
                break missingId;
            }

            // The root is cast only after every child was found, so a root that is not a
            // ConstraintLayout passes all lookups and then fails with ClassCastException rather
            // than the missing-view message.
            return new BuildHomeBinding((ConstraintLayout) rootView, flBuild, ivBack, progressBar, tvBuild, tvMyWorks,
                    tvRecommend, viewPager, vsMelderexLimit);
        }
        // id still holds the value set just before the failing check; for example, with fl_build
        // present and ivBack absent, the break leaves id at R.id.ivBack and the message ends with
        // its package:id/ivBack resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
