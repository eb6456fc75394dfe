package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class PopUpFamilyPhotoMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchOnlyFriendFirst;

  @NonNull
  public final TextView btnRalviLiaRule;

  private PopUpFamilyPhotoMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchOnlyFriendFirst,
      @NonNull TextView btnRalviLiaRule) {
    this.rootView = rootView;
    this.switchOnlyFriendFirst = switchOnlyFriendFirst;
    this.btnRalviLiaRule = btnRalviLiaRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpFamilyPhotoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpFamilyPhotoMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_up_family_photo_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpFamilyPhotoMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_only_friend_first;
      SwitchCompat switchOnlyFriendFirst = ViewBindings.findChildViewById(rootView, id);
      if (switchOnlyFriendFirst == null) {
        break missingId;
      }

      id = R.id.btn_ralvi_lia_rule;
      TextView btnRalviLiaRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRalviLiaRule == null) {
        break missingId;
      }

      return new PopUpFamilyPhotoMenuBinding((LinearLayout) rootView, switchOnlyFriendFirst, btnRalviLiaRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
