package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.Group;
import android.widget.TextView;
import com.meta.box.ui.view.LoadingView;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class HeaderCreationTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LoadingView loadingErrorCreation;

  @NonNull
  public final TextView tvCreationNum;

  @NonNull
  public final Group groupCreationNum;

  private HeaderCreationTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty,
      @NonNull LoadingView loadingErrorCreation,
      @NonNull TextView tvCreationNum,
      @NonNull Group groupCreationNum) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.loadingErrorCreation = loadingErrorCreation;
    this.tvCreationNum = tvCreationNum;
    this.groupCreationNum = groupCreationNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCreationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCreationTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_creation_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCreationTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loading_error_creation;
      LoadingView loadingErrorCreation = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorCreation == null) {
        break missingId;
      }

      id = R.id.tv_creation_num;
      TextView tvCreationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationNum == null) {
        break missingId;
      }

      id = R.id.group_creation_num;
      Group groupCreationNum = ViewBindings.findChildViewById(rootView, id);
      if (groupCreationNum == null) {
        break missingId;
      }

      return new HeaderCreationTitleBinding((ConstraintLayout) rootView, ivEmpty, loadingErrorCreation, tvCreationNum, groupCreationNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
