package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class ViewMessageSystemHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvHeaderList;

  private ViewMessageSystemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvHeaderList) {
    this.rootView = rootView;
    this.rvHeaderList = rvHeaderList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageSystemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageSystemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_message_system_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageSystemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_header_list;
      RecyclerView rvHeaderList = ViewBindings.findChildViewById(rootView, id);
      if (rvHeaderList == null) {
        break missingId;
      }

      return new ViewMessageSystemHeaderBinding((FrameLayout) rootView, rvHeaderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
