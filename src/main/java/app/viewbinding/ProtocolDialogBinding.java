/*
 * Binds a protocol dialog whose root is a CardView. inflate turns R.layout.protocol_dialog into
 * views and hands the root to bind, which looks up eleven child ids in order and builds the
 * binding from nine of them; space_bottom and tv_title must exist but are not stored. A missing id
 * ends binding with a NullPointerException naming it, and a root other than a CardView ends it
 * with a ClassCastException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ProtocolDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox protocolCheckBox;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView protocolPopText;

  /**
   * coverView and scrollbarView come from R.id.v_cover and R.id.v_scrollbar and are typed only as
   * View.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final View scrollbarView;

  public ProtocolDialogBinding(@NonNull CardView rootView, @NonNull CheckBox protocolCheckBox,
      @NonNull FrameLayout webContainer, @NonNull ImageView closeIcon,
      @NonNull LoadingView loadingView, @NonNull TextView agreeText, @NonNull TextView protocolText,
      @NonNull TextView protocolPopText, @NonNull View coverView, @NonNull View scrollbarView) {
    this.rootView = rootView;
    this.protocolCheckBox = protocolCheckBox;
    this.webContainer = webContainer;
    this.closeIcon = closeIcon;
    this.loadingView = loadingView;
    this.agreeText = agreeText;
    this.protocolText = protocolText;
    this.protocolPopText = protocolPopText;
    this.coverView = coverView;
    this.scrollbarView = scrollbarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolDialogBinding bind(@NonNull View rootView) {
    // Records the id being tried, so the code after the labeled block can name the one that was
    // absent.
    int id;
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.fl_wv;
      FrameLayout flWv = ViewBindings.findChildViewById(rootView, id);
      if (flWv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      // The Space is required for binding but dropped afterwards; the same holds for tv_title
      // below.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol_pop;
      TextView tvProtocolPop = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolPop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.v_scrollbar;
      View vScrollbar = ViewBindings.findChildViewById(rootView, id);
      if (vScrollbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the local names map to fields: flWv becomes
      // webContainer, lv becomes loadingView, vCover becomes coverView.
      return new ProtocolDialogBinding((CardView) rootView, cbProtocol, flWv, ivClose, lv, tvAgree,
          tvProtocol, tvProtocolPop, vCover, vScrollbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root stands alone until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.protocol_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the freshly inflated layout surfaces here as the NullPointerException from
    // bind.
    return bind(root);
  }
}
