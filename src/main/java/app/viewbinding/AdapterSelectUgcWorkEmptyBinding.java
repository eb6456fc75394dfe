package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class AdapterSelectUgcWorkEmptyBinding implements ViewBinding {
  @NonNull
  public final TextView rootText;

  @NonNull
  public final TextView secondaryText;

  public AdapterSelectUgcWorkEmptyBinding(@NonNull TextView rootText, @NonNull TextView secondaryText) {
    this.rootText = rootText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootText;
  }

  /**
   * The root itself must be a TextView, and no children are looked up. Any other view type throws
   * ClassCastException at the cast below.
   */
  @NonNull
  public static AdapterSelectUgcWorkEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView secondaryText = (TextView) rootView;
    return new AdapterSelectUgcWorkEmptyBinding((TextView) rootView, secondaryText);
  }

  @NonNull
  public static AdapterSelectUgcWorkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectUgcWorkEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_select_ugc_work_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
