/*
 * Binds a camera-style screen with a photo area, an erase animation layout, a set of image views,
 * two row layouts, a loading view and several overlay views. It can also inflate that layout
 * itself. inflate builds the tree from R.layout.roll_film_camera, optionally adds it to a parent,
 * then delegates to bind. bind resolves eighteen child ids in order and throws on the first
 * missing one. All fields are final and set once in the constructor, so each binding reflects
 * exactly one inflated tree.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.util.EraseAnimLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class RollFilmCameraBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View bgPhoto;
    /**
     * Filled from the view with id el; the field name does not match the id.
     */
    @NonNull
    public final EraseAnimLayout eraseAnimLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivCreateAgain;
    @NonNull
    public final ImageView ivNewPhoto;
    @NonNull
    public final ImageView ivPhotoBlur;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivShutter;
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final LinearLayout llRollFilmTop;
    /**
     * Filled from the view with id loading, not loading_view as in RecyclerLoadingBinding and
     * SysCacheBinding.
     */
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final View vFlash;
    @NonNull
    public final View vRollFilmBg;
    @NonNull
    public final View vRollFilmShadow;

    /**
     * Takes the root plus seventeen child views in the order bind passes them. There are nine
     * ImageView and four View parameters, so reordering parameters of the same type would still
     * compile but would silently swap fields.
     */
    public RollFilmCameraBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bgPhoto,
            @NonNull EraseAnimLayout eraseAnimLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
            @NonNull ImageView ivCamera, @NonNull ImageView ivCreateAgain, @NonNull ImageView ivNewPhoto,
            @NonNull ImageView ivPhotoBlur, @NonNull ImageView ivSave, @NonNull ImageView ivShare,
            @NonNull ImageView ivShutter, @NonNull LinearLayout llBtn, @NonNull LinearLayout llRollFilmTop,
            @NonNull LoadingView loadingView, @NonNull View vFlash, @NonNull View vRollFilmBg,
            @NonNull View vRollFilmShadow) {
        this.rootLayout = rootLayout;
        this.bgPhoto = bgPhoto;
        this.eraseAnimLayout = eraseAnimLayout;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivCamera = ivCamera;
        this.ivCreateAgain = ivCreateAgain;
        this.ivNewPhoto = ivNewPhoto;
        this.ivPhotoBlur = ivPhotoBlur;
        this.ivSave = ivSave;
        this.ivShare = ivShare;
        this.ivShutter = ivShutter;
        this.llBtn = llBtn;
        this.llRollFilmTop = llRollFilmTop;
        this.loadingView = loadingView;
        this.vFlash = vFlash;
        this.vRollFilmBg = vRollFilmBg;
        this.vRollFilmShadow = vRollFilmShadow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RollFilmCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several views are absent the error reports
            // bgPhoto first, then el, and so on down the list.
            id = R.id.bgPhoto;
            View bgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (bgPhoto == null) {
                break missingId;
            }

            id = R.id.el;
            EraseAnimLayout eraseAnimLayout = ViewBindings.findChildViewById(rootView, id);
            if (eraseAnimLayout == null) {
                break missingId;
            }

            // The guideline is only checked for presence and gets no field, which is why eighteen
            // ids are resolved but only seventeen children reach the constructor.
            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivCamera;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ivCreateAgain;
            ImageView ivCreateAgain = ViewBindings.findChildViewById(rootView, id);
            if (ivCreateAgain == null) {
                break missingId;
            }

            id = R.id.ivNewPhoto;
            ImageView ivNewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivNewPhoto == null) {
                break missingId;
            }

            id = R.id.ivPhotoBlur;
            ImageView ivPhotoBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoBlur == null) {
                break missingId;
            }

            id = R.id.ivSave;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivShutter;
            ImageView ivShutter = ViewBindings.findChildViewById(rootView, id);
            if (ivShutter == null) {
                break missingId;
            }

            id = R.id.llBtn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.llRollFilmTop;
            LinearLayout llRollFilmTop = ViewBindings.findChildViewById(rootView, id);
            if (llRollFilmTop == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.vFlash;
            View vFlash = ViewBindings.findChildViewById(rootView, id);
            if (vFlash == null) {
                break missingId;
            }

            id = R.id.vRollFilmBg;
            View vRollFilmBg = ViewBindings.findChildViewById(rootView, id);
            if (vRollFilmBg == null) {
                break missingId;
            }

            id = R.id.vRollFilmShadow;
            View vRollFilmShadow = ViewBindings.findChildViewById(rootView, id);
            if (vRollFilmShadow == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; this cast happens only after all eighteen
            // lookups have succeeded.
            return new RollFilmCameraBinding((ConstraintLayout) rootView, bgPhoto, eraseAnimLayout,
                    ivBack, ivBg, ivCamera, ivCreateAgain, ivNewPhoto, ivPhotoBlur, ivSave, ivShare,
                    ivShutter, llBtn, llRollFilmTop, loading, vFlash, vRollFilmBg, vRollFilmShadow);
        }
        // id holds whichever lookup broke the block, and its name is resolved through the root's
        // Resources, so the message names the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it somewhere before it can show.
   */
  @NonNull
  public static RollFilmCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollFilmCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // view is added below by hand. This makes inflate return the layout's own root instead of the
    // parent, which bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.roll_film_camera, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing child still throws but leaves the
    // inflated view inside the parent.
    return bind(root);
  }
}
