/*
 * Binds an item layout that holds an editable value field and five text views. bind finds all six
 * by id in a fixed order and passes them, with the ConstraintLayout root, to the constructor. The
 * first id that cannot be found stops binding with a NullPointerException carrying that id's
 * resource name, so a layout lacking any of them cannot be bound.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PandoraItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.etPandoraValue and declared as AppCompatEditText, so the view at that id must
   * be that class or a subclass.
   */
  @NonNull
  public final AppCompatEditText pandoraValue;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView onlineValue;

  @NonNull
  public final TextView pandoraSelectValue;

  @NonNull
  public final TextView toggleKey;

  public PandoraItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText pandoraValue, @NonNull TextView desc, @NonNull TextView name,
      @NonNull TextView onlineValue, @NonNull TextView pandoraSelectValue,
      @NonNull TextView toggleKey) {
    this.rootView = rootView;
    this.pandoraValue = pandoraValue;
    this.desc = desc;
    this.name = name;
    this.onlineValue = onlineValue;
    this.pandoraSelectValue = pandoraSelectValue;
    this.toggleKey = toggleKey;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PandoraItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure path after the block can report which id was missing.
    int id;
    missingId: {
      id = R.id.etPandoraValue;
      AppCompatEditText pandoraValue = ViewBindings.findChildViewById(rootView, id);
      if (pandoraValue == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvOnlineValue;
      TextView onlineValue = ViewBindings.findChildViewById(rootView, id);
      if (onlineValue == null) {
        break missingId;
      }

      id = R.id.tvPandoraSelectValue;
      TextView pandoraSelectValue = ViewBindings.findChildViewById(rootView, id);
      if (pandoraSelectValue == null) {
        break missingId;
      }

      id = R.id.tvToggleKey;
      TextView toggleKey = ViewBindings.findChildViewById(rootView, id);
      if (toggleKey == null) {
        break missingId;
      }

      // Every view looked up is stored, so no id is checked for presence alone; the root must be a
      // ConstraintLayout for the cast.
      return new PandoraItemBinding((ConstraintLayout) rootView, pandoraValue, desc, name,
          onlineValue, pandoraSelectValue, toggleKey);
    }
    // For example, if etPandoraValue and tvDesc are found but tvName is not, id equals R.id.tvName
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
