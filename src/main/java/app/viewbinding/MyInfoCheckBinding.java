/*
 * Binds a FrameLayout item that embeds an included layout plus a check image. bind finds the
 * included view and wraps it with MyInfoBinding.bind, so its children are reachable through
 * includeAdapterMyInfo. It then checks iv_check and builds the binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class MyInfoCheckBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MyInfoBinding includeAdapterMyInfo;

  @NonNull
  public final ImageView ivCheck;

  public MyInfoCheckBinding(@NonNull FrameLayout rootView,
      @NonNull MyInfoBinding includeAdapterMyInfo, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.includeAdapterMyInfo = includeAdapterMyInfo;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_adapter_my_info;
      View includeAdapterMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeAdapterMyInfo == null) {
        break missingId;
      }
      // The included view is bound before iv_check is looked up. Any exception that
      // MyInfoBinding.bind throws therefore escapes first and carries its own message, not the one
      // built below.
      MyInfoBinding binding_includeAdapterMyInfo = MyInfoBinding.bind(includeAdapterMyInfo);

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is what gets stored.
      return new MyInfoCheckBinding((FrameLayout) rootView, binding_includeAdapterMyInfo, ivCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
