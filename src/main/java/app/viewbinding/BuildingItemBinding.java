/*
 * Holds typed references to a building item's root RelativeLayout, its image and its name text.
 * The static bind method looks up each child by id and throws at the first one that is missing;
 * otherwise it builds the binding, and getRoot hands back the root for use as the item view.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * 创建building的ViewBinding
 */
public final class BuildingItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView buildingImage;

    @NonNull
    public final TextView buildNameText;



    public BuildingItemBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull AppCompatImageView buildingImage,
                               @NonNull TextView buildNameText) {
        this.rootLayout = rootLayout;
        this.buildingImage = buildingImage;
        this.buildNameText = buildNameText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BuildingItemBinding bind(@NonNull View rootView) {

        // Records the id being looked up, so that after a break it names the first missing view
        // rather than a later one.
        int id;

        missingId:
        {
            id = R.id.ivBuilding;
            AppCompatImageView buildingImage = ViewBindings.findChildViewById(rootView, id);
            if (buildingImage == null) {
                break missingId;
            }

            id = R.id.tv_build_name;
            TextView buildNameText = ViewBindings.findChildViewById(rootView, id);
            if (buildNameText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // both children were found.
            return new BuildingItemBinding((RelativeLayout) rootView, buildingImage, buildNameText);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
