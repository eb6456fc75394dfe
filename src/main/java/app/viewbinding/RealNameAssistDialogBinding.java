package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class RealNameAssistDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewStub realNameStub;

  @NonNull
  public final ViewStub simpleStub;

  @NonNull
  public final ViewStub simpleV2Stub;

  @NonNull
  public final ViewStub noticeSingleStub;

  private RealNameAssistDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub realNameStub,
      @NonNull ViewStub simpleStub,
      @NonNull ViewStub simpleV2Stub,
      @NonNull ViewStub noticeSingleStub) {
    this.rootView = rootView;
    this.realNameStub = realNameStub;
    this.simpleStub = simpleStub;
    this.simpleV2Stub = simpleV2Stub;
    this.noticeSingleStub = noticeSingleStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameAssistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameAssistDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.real_name_assist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameAssistDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.real_name_stub;
      ViewStub realNameStub = ViewBindings.findChildViewById(rootView, id);
      if (realNameStub == null) {
        break missingId;
      }

      id = R.id.simple_stub;
      ViewStub simpleStub = ViewBindings.findChildViewById(rootView, id);
      if (simpleStub == null) {
        break missingId;
      }

      id = R.id.simple_v2_stub;
      ViewStub simpleV2Stub = ViewBindings.findChildViewById(rootView, id);
      if (simpleV2Stub == null) {
        break missingId;
      }

      id = R.id.notice_single_stub;
      ViewStub noticeSingleStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeSingleStub == null) {
        break missingId;
      }

      return new RealNameAssistDialogBinding((FrameLayout) rootView, realNameStub, simpleStub, simpleV2Stub, noticeSingleStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
