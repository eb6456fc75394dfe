/*
 * Binds a ConstraintLayout root that holds a ViewPager2, a Layer and text views, exposing three of
 * them as typed fields. bind looks up four ids in order and throws on the first missing one.
 * Instances are created only from a root that is already inflated.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;

/**
 * ViewBinding wrapper around a single XML layout file.
 *
 * <p>This class allows clients to reference views without having
 * to use {@code findViewById} or risking {@code ClassCastException} from
 * improper casting. All views in this binding are guaranteed to be non-null.
 */
public final class ImageDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Layer saveImgLayer;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views are taken by position; the Layer, TextView and ViewPager2 parameters all differ in type,
   * so a swapped argument fails to compile.
   */
  public ImageDetailBinding2(@NonNull ConstraintLayout root, @NonNull Layer saveImgLayer,
      @NonNull TextView tv, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.saveImgLayer = saveImgLayer;
    this.tv = tv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ImageDetailBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layer_save_img;
      Layer saveImgLayer = ViewBindings.findChildViewById(rootView, id);
      if (saveImgLayer == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // tv_image_detail_save must exist for bind to succeed, though the constructor does not
      // receive it.
      id = R.id.tv_image_detail_save;
      TextView tvImageDetailSave = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDetailSave == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ImageDetailBinding2((ConstraintLayout) rootView, saveImgLayer, tv, viewPager);
    }
    // id still holds the failing lookup when a break reaches here, for example R.id.view_pager2 if
    // the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
