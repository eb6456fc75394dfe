package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.captcha.ImageRotateVerifyLayout;
import com.meta.box.ui.view.captcha.WordCaptchaLayout;

public final class DialogFragmentWordCaptchaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageRotateVerifyLayout imageRotateLayout;

  @NonNull
  public final WordCaptchaLayout wordLayout;

  @NonNull
  public final LoadingView loadingView;

  private DialogFragmentWordCaptchaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageRotateVerifyLayout imageRotateLayout,
      @NonNull WordCaptchaLayout wordLayout,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.imageRotateLayout = imageRotateLayout;
    this.wordLayout = wordLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWordCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWordCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_word_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWordCaptchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_rotate_layout;
      ImageRotateVerifyLayout imageRotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageRotateLayout == null) {
        break missingId;
      }

      id = R.id.word_layout;
      WordCaptchaLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new DialogFragmentWordCaptchaBinding((FrameLayout) rootView, imageRotateLayout, wordLayout, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
