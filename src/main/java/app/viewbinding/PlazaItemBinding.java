package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class PlazaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPlazaMember;
    @NonNull
    public final ShapeableImageView ivUgcGame;
    @NonNull
    public final TextView tvPlazaDesc;

    public PlazaItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlazaMember,
            @NonNull ShapeableImageView ivUgcGame, @NonNull TextView tvPlazaDesc) {
        this.rootView = rootView;
        this.ivPlazaMember = ivPlazaMember;
        this.ivUgcGame = ivUgcGame;
        this.tvPlazaDesc = tvPlazaDesc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * All five ids are required, but only three become fields. A missing view throws
     * NullPointerException naming the first absent id in the order below.
     */
    @NonNull
    public static PlazaItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPlazaMember;
            ImageView ivPlazaMember = ViewBindings.findChildViewById(rootView, id);
            if (ivPlazaMember == null) {
                break missingId;
            }

            id = R.id.ivUgcGame;
            ShapeableImageView ivUgcGame = ViewBindings.findChildViewById(rootView, id);
            if (ivUgcGame == null) {
                break missingId;
            }

            id = R.id.tvPlazaDesc;
            TextView tvPlazaDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPlazaDesc == null) {
                break missingId;
            }

            // tvPlazaEnter and tvPlazaTitle must exist in the layout or bind throws. They are not
            // reachable through this binding.
            id = R.id.tvPlazaEnter;
            TextView tvPlazaEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvPlazaEnter == null) {
                break missingId;
            }

            id = R.id.tvPlazaTitle;
            TextView tvPlazaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlazaTitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, otherwise ClassCastException.
            return new PlazaItemBinding((ConstraintLayout) rootView, ivPlazaMember, ivUgcGame, tvPlazaDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
