/*
 * Holds typed references to the views of a chat input bar, so callers can reach the message field,
 * the more button, the list, the send label and the top divider without repeated lookups. The
 * static bind method searches the given root's descendants by ID, checks every required view, and
 * only then builds the binding. The constructor just stores what bind found. getRoot hands back
 * the same root that was passed to bind, cast to LinearLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly123.tes.mgs.im.view.IMEditText;
import com.meta.box.R;
public final class ChatInputBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IMEditText etInputMessage;

  @NonNull
  public final LinearLayout inputAllLl;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView ryView;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final View viewInputBoxTopLine;

  public ChatInputBinding2(@NonNull LinearLayout rootView, @NonNull IMEditText etInputMessage,
      @NonNull LinearLayout inputAllLl, @NonNull ImageView ivMore, @NonNull RecyclerView ryView,
      @NonNull TextView tvSend, @NonNull View viewInputBoxTopLine) {
    this.rootView = rootView;
    this.etInputMessage = etInputMessage;
    this.inputAllLl = inputAllLl;
    this.ivMore = ivMore;
    this.ryView = ryView;
    this.tvSend = tvSend;
    this.viewInputBoxTopLine = viewInputBoxTopLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding2 bind(@NonNull View rootView) {
    // id always holds the most recent ID tried, so when a lookup fails and the block is left
    // early, the error names exactly that view.
    int id;
    missingId: {
      id = R.id.et_inputMessage;
      IMEditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.input_all_ll;
      LinearLayout inputAllLl = ViewBindings.findChildViewById(rootView, id);
      if (inputAllLl == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // rl_emjo must exist but is not kept in a field, so removing it from the layout still makes
      // bind throw.
      id = R.id.rl_emjo;
      RelativeLayout rlEmjo = ViewBindings.findChildViewById(rootView, id);
      if (rlEmjo == null) {
        break missingId;
      }

      id = R.id.ry_view;
      RecyclerView ryView = ViewBindings.findChildViewById(rootView, id);
      if (ryView == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_input_box_top_line;
      View viewInputBoxTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewInputBoxTopLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ChatInputBinding2((LinearLayout) rootView, etInputMessage, inputAllLl, ivMore,
          ryView, tvSend, viewInputBoxTopLine);
    }
    // getResourceName turns the int ID into its readable package:type/name form. For example, if
    // iv_more is absent, id still equals R.id.iv_more here and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
