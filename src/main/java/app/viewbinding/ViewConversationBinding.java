package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class ViewConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final AppCompatTextView tvFriendName;

  @NonNull
  public final TextView tvPlaying;

  @NonNull
  public final TextView tvAddRoom;

  @NonNull
  public final AppCompatTextView tvInvite;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final EditText tvInput;

  @NonNull
  public final TextView tvSend;

  /** The same view as tvInput; some callers name it etMessage. */
  @NonNull
  public final EditText etMessage;

  private ViewConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivOnline,
      @NonNull AppCompatTextView tvFriendName,
      @NonNull TextView tvPlaying,
      @NonNull TextView tvAddRoom,
      @NonNull AppCompatTextView tvInvite,
      @NonNull ImageView ivClose,
      @NonNull ConstraintLayout clContainer,
      @NonNull RecyclerView rvMessage,
      @NonNull EditText tvInput,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivAvatar = ivAvatar;
    this.ivOnline = ivOnline;
    this.tvFriendName = tvFriendName;
    this.tvPlaying = tvPlaying;
    this.tvAddRoom = tvAddRoom;
    this.tvInvite = tvInvite;
    this.ivClose = ivClose;
    this.clContainer = clContainer;
    this.rvMessage = rvMessage;
    this.tvInput = tvInput;
    this.tvSend = tvSend;
    this.etMessage = this.tvInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      AppCompatTextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_playing;
      TextView tvPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaying == null) {
        break missingId;
      }

      id = R.id.tv_add_room;
      TextView tvAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRoom == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      AppCompatTextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_input;
      EditText tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new ViewConversationBinding((ConstraintLayout) rootView, clTitle, ivAvatar, ivOnline, tvFriendName, tvPlaying, tvAddRoom, tvInvite, ivClose, clContainer, rvMessage, tvInput, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
