/*
 * Provides typed access to the header view inflated from R.layout.header_ugc_square, or to an
 * existing view with the same children. bind requires five children by ID and throws naming the
 * first missing one. The binding keeps only three of them, alongside the ConstraintLayout root.
 * inflate always goes through bind, so a layout change that drops a required ID fails at inflation
 * time.
 */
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PlazaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPlazaMember;
    /**
     * Filled from R.id.ivUgcGame, not from an ID that matches the field name.
     */
    @NonNull
    public final ShapeableImageView gameImage;
    @NonNull
    public final TextView tvPlazaDesc;

    public PlazaItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlazaMember,
            @NonNull ShapeableImageView gameImage, @NonNull TextView tvPlazaDesc) {
        this.rootView = rootView;
        this.ivPlazaMember = ivPlazaMember;
        this.gameImage = gameImage;
        this.tvPlazaDesc = tvPlazaDesc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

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
            ShapeableImageView gameImage = ViewBindings.findChildViewById(rootView, id);
            if (gameImage == null) {
                break missingId;
            }

            id = R.id.tvPlazaDesc;
            TextView tvPlazaDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPlazaDesc == null) {
                break missingId;
            }

            // tvPlazaEnter and tvPlazaTitle must both be present, but neither is kept in the
            // binding.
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

            // Only three of the five views found are passed on.
            return new PlazaItemBinding((ConstraintLayout) rootView, ivPlazaMember, gameImage, tvPlazaDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static PlazaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlazaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true, the root is added with addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_ugc_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
