/*
 * Collects the views of an expandable tab bar that has a friend tab and a room tab, each with an
 * icon and a text label, plus an unread marker. bind searches the given root for seven children in
 * a fixed order and stops at the first one that is absent, throwing a NullPointerException whose
 * message carries that view's resource name. The root is kept as a plain View with no cast, so any
 * root type is accepted as long as all seven children are found under it with the expected types.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class ChatExpandTabBinding implements ViewBinding {
    /**
     * Kept as a plain View, so getRoot works for whatever root type was passed to bind.
     */
    @NonNull
    public final View rootView;

    /**
     * Held only as View, so the unread marker may be any view type.
     */
    @NonNull
    public final View chatUnread;

    @NonNull
    public final ImageView friendExpandIcon;

    @NonNull
    public final ImageView roomExpandIcon;

    @NonNull
    public final RelativeLayout friendExpandTab;

    @NonNull
    public final RelativeLayout roomExpandTab;

    @NonNull
    public final AppCompatTextView friendExpandText;

    @NonNull
    public final AppCompatTextView roomExpandText;

    /**
     * Takes the views as given, without null checks; each pair is passed friend first, then room,
     * in the same order that bind finds them.
     */
    public ChatExpandTabBinding(@NonNull View rootView, @NonNull View chatUnread,
            @NonNull ImageView friendExpandIcon, @NonNull ImageView roomExpandIcon,
            @NonNull RelativeLayout friendExpandTab, @NonNull RelativeLayout roomExpandTab,
            @NonNull AppCompatTextView friendExpandText, @NonNull AppCompatTextView roomExpandText) {
        this.rootView = rootView;
        this.chatUnread = chatUnread;
        this.friendExpandIcon = friendExpandIcon;
        this.roomExpandIcon = roomExpandIcon;
        this.friendExpandTab = friendExpandTab;
        this.roomExpandTab = roomExpandTab;
        this.friendExpandText = friendExpandText;
        this.roomExpandText = roomExpandText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatExpandTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // A single labelled block replaces nested ifs: each failed lookup breaks out with id still
        // set to the view that was not found.
        missingId: {
            id = R.id.ivChatUnread;
            View chatUnread = ViewBindings.findChildViewById(rootView, id);
            if (chatUnread == null) {
                break missingId;
            }

            id = R.id.ivMgsExpandTabFriend;
            // The result type is inferred from the variable, so a view with this id that is not an
            // ImageView fails with ClassCastException instead of the missing-view error.
            ImageView friendExpandIcon = ViewBindings.findChildViewById(rootView, id);
            if (friendExpandIcon == null) {
                break missingId;
            }

            id = R.id.ivMgsExpandTabRoom;
            ImageView roomExpandIcon = ViewBindings.findChildViewById(rootView, id);
            if (roomExpandIcon == null) {
                break missingId;
            }

            id = R.id.mgsExpandTabFriend;
            RelativeLayout friendExpandTab = ViewBindings.findChildViewById(rootView, id);
            if (friendExpandTab == null) {
                break missingId;
            }

            id = R.id.mgsExpandTabRoom;
            RelativeLayout roomExpandTab = ViewBindings.findChildViewById(rootView, id);
            if (roomExpandTab == null) {
                break missingId;
            }

            id = R.id.tvMgsExpandTabFriend;
            AppCompatTextView friendExpandText = ViewBindings.findChildViewById(rootView, id);
            if (friendExpandText == null) {
                break missingId;
            }

            id = R.id.tvMgsExpandTabRoom;
            AppCompatTextView roomExpandText = ViewBindings.findChildViewById(rootView, id);
            if (roomExpandText == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views.
            return new ChatExpandTabBinding(rootView, chatUnread, friendExpandIcon, roomExpandIcon,
                    friendExpandTab, roomExpandTab, friendExpandText, roomExpandText);
        }
        // getResourceName gives the full package:type/name form, so the message points at the
        // exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
