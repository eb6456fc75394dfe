/*
 * Binds a RelativeLayout root to three child views found by resource id: an ImageView, an
 * AppCompatImageView and a TextView. The static bind looks each one up in a fixed order. It either
 * returns a binding that holds all four references or throws, naming the first id it could not
 * find. getRoot hands the root back to callers that attach or display the layout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class BuildingLogoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final AppCompatImageView ivBuilding;

    @NonNull
    public final TextView tvBuildName;

    public BuildingLogoBinding(@NonNull RelativeLayout root, @NonNull ImageView imgLogo,
            @NonNull AppCompatImageView ivBuilding, @NonNull TextView tvBuildName) {
        this.root = root;
        this.imgLogo = imgLogo;
        this.ivBuilding = ivBuilding;
        this.tvBuildName = tvBuildName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static BuildingLogoBinding bind(@NonNull View rootView) {
        // Holds the id tried last, so after a break it names the view that was missing.
        int id;
        // Labelled block: each break skips the return at its end and falls through to the error
        // path after it.
        missingId: {
            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.ivBuilding;
            AppCompatImageView ivBuilding = ViewBindings.findChildViewById(rootView, id);
            if (ivBuilding == null) {
                break missingId;
            }

            id = R.id.tv_build_name;
            TextView tvBuildName = ViewBindings.findChildViewById(rootView, id);
            if (tvBuildName == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new BuildingLogoBinding((RelativeLayout) rootView, imgLogo, ivBuilding,
                    tvBuildName);
        }
        // getResourceName turns the numeric id into a "package:type/entry" string, so a missing
        // ivBuilding yields a message ending in ":id/ivBuilding".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
