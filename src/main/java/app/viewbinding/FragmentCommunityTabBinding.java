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

public final class FragmentCommunityTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout webContainer;

  /** The stub of the youth-limit notice; it leaves the hierarchy once inflated. */
  @NonNull
  public final ViewStub limitViewStub;

  private FragmentCommunityTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webContainer, @NonNull ViewStub limitViewStub) {
    this.rootView = rootView;
    this.webContainer = webContainer;
    this.limitViewStub = limitViewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_community_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.vsMelderexLimit;
      ViewStub limitViewStub = ViewBindings.findChildViewById(rootView, id);
      if (limitViewStub == null) {
        break missingId;
      }

      return new FragmentCommunityTabBinding((FrameLayout) rootView, webContainer, limitViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
