/*
 * Binds the game-invite card. bind looks up nine child views of a ConstraintLayout root in a fixed
 * order and passes all nine, plus the root, to the constructor, which stores them under
 * descriptive field names. Every view it checks is also kept. A missing view stops the lookups at
 * that point and raises a NullPointerException naming its ID.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameInviteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters map one-to-one onto fields: ivBg to bgImage, ivClose to closeButton, ivGameIcon
     * to gameIcon and ivUserAvatar to avatarImage. The four text views go to their Text fields and
     * vBottomLine to bottomLine.
     */
    public GameInviteBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ImageView ivBg, @NonNull ImageView ivClose,
                             @NonNull AppCompatImageView ivGameIcon,
                             @NonNull ImageView ivUserAvatar,
                             @NonNull TextView tvGameName, @NonNull TextView tvJoinGame,
                             @NonNull TextView tvSendMessage, @NonNull TextView tvShowUserInfo,
                             @NonNull View vBottomLine) {
        this.rootView = rootView;
        this.bgImage = ivBg;
        this.closeButton = ivClose;
        this.gameIcon = ivGameIcon;
        this.avatarImage = ivUserAvatar;
        this.gameNameText = tvGameName;
        this.joinGameText = tvJoinGame;
        this.sendMessageText = tvSendMessage;
        this.showUserInfoText = tvShowUserInfo;
        this.bottomLine = vBottomLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final ImageView closeButton;
    /**
     * Typed as AppCompatImageView rather than ImageView, so the view with iv_game_icon must be
     * that class or a subclass for bind to succeed.
     */
    @NonNull
    public final AppCompatImageView gameIcon;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView gameNameText;
    @NonNull
    public final TextView joinGameText;
    @NonNull
    public final TextView sendMessageText;
    @NonNull
    public final TextView showUserInfoText;
    @NonNull
    public final View bottomLine;

    /**
     * The nested checks form a chain in which each lookup runs only if all earlier ones succeeded.
     * With iv_bg, iv_close and iv_game_icon present but iv_user_avatar absent, four lookups run
     * and the message names iv_user_avatar. The root must be a ConstraintLayout for the cast in
     * the return.
     */
    @NonNull
    public static GameInviteBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.iv_close;
                ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                if (ivClose != null) {
                    id = R.id.iv_game_icon;
                    AppCompatImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
                    if (ivGameIcon != null) {
                        id = R.id.iv_user_avatar;
                        ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
                        if (ivUserAvatar != null) {
                            id = R.id.tv_game_name;
                            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
                            if (tvGameName != null) {
                                id = R.id.tv_join_game;
                                TextView tvJoinGame = ViewBindings.findChildViewById(rootView, id);
                                if (tvJoinGame != null) {
                                    id = R.id.tv_send_message;
                                    TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
                                    if (tvSendMessage != null) {
                                        id = R.id.tv_show_user_info;
                                        TextView tvShowUserInfo = ViewBindings.findChildViewById(rootView, id);
                                        if (tvShowUserInfo != null) {
                                            // view_bottom_line is accepted as any View, so its
                                            // only requirement is that the ID exists below the
                                            // root.
                                            id = R.id.view_bottom_line;
                                            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
                                            if (vBottomLine != null) {
                                                return new GameInviteBinding((ConstraintLayout) rootView,
                                                        ivBg, ivClose,
                                                        ivGameIcon, ivUserAvatar, tvGameName,
                                                        tvJoinGame, tvSendMessage,
                                                        tvShowUserInfo, vBottomLine);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed check reaches this break; leaving the block goes straight to the throw.
            break missingId;
        }
        // The message carries the resource name of the last ID tried, which is the one that was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
