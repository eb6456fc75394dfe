/*
 * Binds a message panel rooted in a RelativeLayout that holds a close icon, a background image,
 * receive and send labels, a ViewPager2 and an unread marker. It also adds inflate helpers for
 * R.layout.message_pager. bind checks nine IDs in order and throws a NullPointerException naming
 * the first one absent; three of those nine are required but not stored. inflate creates the view
 * detached, adds it to the parent only when asked, then binds it, so it fails the same way bind
 * does.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class MessagePagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * This field is filled from the view with ID ivBg, not from an ID matching its own name.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView tvMessageReceive;

  @NonNull
  public final TextView tvMessageSend;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Held as a plain View, since bind looks it up without a narrower type.
   */
  @NonNull
  public final View viewUnRead;

  public MessagePagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView background, @NonNull TextView tvMessageReceive, @NonNull TextView tvMessageSend,
      @NonNull ViewPager2 viewPager, @NonNull View viewUnRead) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.background = background;
    this.tvMessageReceive = tvMessageReceive;
    this.tvMessageSend = tvMessageSend;
    this.viewPager = viewPager;
    this.viewUnRead = viewUnRead;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // img_group_pair_circle, rl_message_receive and tv_group_pair_title must exist for bind to
      // succeed, but the binding stores none of them.
      id = R.id.img_group_pair_circle;
      ImageView imgGroupPairCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupPairCircle == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.rl_message_receive;
      RelativeLayout rlMessageReceive = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageReceive == null) {
        break missingId;
      }

      id = R.id.tv_group_pair_title;
      TextView tvGroupPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPairTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_receive;
      TextView tvMessageReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReceive == null) {
        break missingId;
      }

      id = R.id.tv_message_send;
      TextView tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The lookup is generic in its result type. A view with this ID that is not a ViewPager2
      // fails with ClassCastException at this assignment, not with the missing-ID message.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_un_read;
      View viewUnRead = ViewBindings.findChildViewById(rootView, id);
      if (viewUnRead == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up only after all nine children were
      // found.
      return new MessagePagerBinding((RelativeLayout) rootView, imgClose, background, tvMessageReceive,
          tvMessageSend, viewPager, viewUnRead);
    }
    // For example, with img_close present and img_group_pair_circle absent, the block exits at the
    // second lookup and the message names img_group_pair_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result is a detached, already-bound view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_pager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is added only after
      // inflation, and bind runs afterwards.
      parent.addView(root);
    }
    return bind(root);
  }
}
