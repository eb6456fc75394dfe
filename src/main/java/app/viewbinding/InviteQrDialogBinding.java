/*
 * Binds a layout rooted at a LinearLayout to typed fields for a ConstraintLayout, a divider view,
 * two image views, a RelativeLayout and a text view. Only bind is offered, so the caller inflates
 * the layout. bind checks ten ids in order and throws on the first missing one. Four of them
 * (cardInviteQrCode, ivStroke, tvInviteScan, tvInviteText) are required but not stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class InviteQrDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clQrCard;

    /**
     * Declared as View, so bind accepts a view of any class for this id.
     */
    @NonNull
    public final View gameMgsInviteViewLine;

    @NonNull
    public final ImageView ivCloseDialog;

    @NonNull
    public final ImageView ivInviteQrCode;

    @NonNull
    public final RelativeLayout rlInviteScan;

    @NonNull
    public final TextView tvRoomNumber;

    /**
     * bind calls this constructor positionally with arguments in this order. The two ImageView
     * parameters could be swapped without a compile error.
     */
    public InviteQrDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clQrCard, @NonNull View gameMgsInviteViewLine,
            @NonNull ImageView ivCloseDialog, @NonNull ImageView ivInviteQrCode,
            @NonNull RelativeLayout rlInviteScan, @NonNull TextView tvRoomNumber) {
        this.rootView = rootView;
        this.clQrCard = clQrCard;
        this.gameMgsInviteViewLine = gameMgsInviteViewLine;
        this.ivCloseDialog = ivCloseDialog;
        this.ivInviteQrCode = ivInviteQrCode;
        this.rlInviteScan = rlInviteScan;
        this.tvRoomNumber = tvRoomNumber;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @SuppressWarnings("checkResult")
    @NonNull
    public static InviteQrDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so breaking out of this block carries the failing
        // id to the throw below.
        missingId: {
            // This CardView must be present, and of that class, for bind to succeed, even though
            // no field holds it.
            id = R.id.cardInviteQrCode;
            CardView cardInviteQrCode = ViewBindings.findChildViewById(rootView, id);
            if (cardInviteQrCode == null) {
                break missingId;
            }

            id = R.id.clQrCard;
            ConstraintLayout clQrCard = ViewBindings.findChildViewById(rootView, id);
            if (clQrCard == null) {
                break missingId;
            }

            id = R.id.gameMgsInviteViewLine;
            View gameMgsInviteViewLine = ViewBindings.findChildViewById(rootView, id);
            if (gameMgsInviteViewLine == null) {
                break missingId;
            }

            id = R.id.ivCloseDialog;
            ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDialog == null) {
                break missingId;
            }

            id = R.id.ivInviteQrCode;
            ImageView ivInviteQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteQrCode == null) {
                break missingId;
            }

            // ivStroke, like tvInviteScan and tvInviteText below, is required and type-checked by
            // its assignment, then dropped.
            id = R.id.ivStroke;
            ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
            if (ivStroke == null) {
                break missingId;
            }

            id = R.id.rlInviteScan;
            RelativeLayout rlInviteScan = ViewBindings.findChildViewById(rootView, id);
            if (rlInviteScan == null) {
                break missingId;
            }

            id = R.id.tvInviteScan;
            TextView tvInviteScan = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteScan == null) {
                break missingId;
            }

            id = R.id.tvInviteText;
            TextView tvInviteText = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteText == null) {
                break missingId;
            }

            id = R.id.tvRoomNumber;
            TextView tvRoomNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomNumber == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all ten lookups succeed; a root of
            // another class throws ClassCastException here.
            return new InviteQrDialogBinding((LinearLayout) rootView, clQrCard,
                    gameMgsInviteViewLine, ivCloseDialog, ivInviteQrCode, rlInviteScan,
                    tvRoomNumber);
        }
        // Example: with ivStroke missing, id still holds R.id.ivStroke, so the message ends with
        // package:id/ivStroke.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
