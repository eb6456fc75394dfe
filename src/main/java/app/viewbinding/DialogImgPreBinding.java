package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.meta.box.R;

public final class DialogImgPreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final TextView tv;

  @NonNull
  public final Layer layerSaveImg;

  private DialogImgPreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager2,
      @NonNull TextView tv,
      @NonNull Layer layerSaveImg) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
    this.tv = tv;
    this.layerSaveImg = layerSaveImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_img_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgPreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.layer_save_img;
      Layer layerSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (layerSaveImg == null) {
        break missingId;
      }

      return new DialogImgPreBinding((ConstraintLayout) rootView, viewPager2, tv, layerSaveImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
