/*
 * Binds an invitation notice whose RelativeLayout root holds agree and refuse text views, a user
 * head image, title and content text, and a nested RelativeLayout. All six children are required
 * and all six are kept as fields, so nothing is checked and then discarded. There is no inflate
 * method; the caller supplies an already inflated root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class InviteNoticeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView btnInviteAgree;
    @NonNull
    public final TextView btnInviteRefuse;
    /**
     * Filled from the view with id float_notice_root_layout.
     */
    @NonNull
    public final RelativeLayout dallaVelRootLayout;
    @NonNull
    public final ImageView ivUserHead;
    @NonNull
    public final TextView tvInviteContent;
    @NonNull
    public final TextView tvInviteTitle;

    public InviteNoticeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInviteAgree, @NonNull TextView btnInviteRefuse, @NonNull RelativeLayout dallaVelRootLayout, @NonNull ImageView ivUserHead, @NonNull TextView tvInviteContent, @NonNull TextView tvInviteTitle) {
        this.rootView = rootView;
        this.btnInviteAgree = btnInviteAgree;
        this.btnInviteRefuse = btnInviteRefuse;
        this.dallaVelRootLayout = dallaVelRootLayout;
        this.ivUserHead = ivUserHead;
        this.tvInviteContent = tvInviteContent;
        this.tvInviteTitle = tvInviteTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InviteNoticeBinding bind(@NonNull View view) {
        // Each lookup is attempted only after the previous one succeeds, and i tracks the id being
        // searched. For example, if iv_user_head is missing, the agree, refuse and nested-layout
        // lookups pass, and the message names iv_user_head.
        int i = R.id.btn_invite_agree;
        TextView btnInviteAgree = ViewBindings.findChildViewById(view, i);
        if (btnInviteAgree != null) {
            i = R.id.btn_invite_refuse;
            TextView btnInviteRefuse = ViewBindings.findChildViewById(view, i);
            if (btnInviteRefuse != null) {
                i = R.id.float_notice_root_layout;
                RelativeLayout dallaVelRootLayout = ViewBindings.findChildViewById(view, i);
                if (dallaVelRootLayout != null) {
                    i = R.id.iv_user_head;
                    ImageView ivUserHead = ViewBindings.findChildViewById(view, i);
                    if (ivUserHead != null) {
                        i = R.id.tv_invite_content;
                        TextView tvInviteContent = ViewBindings.findChildViewById(view, i);
                        if (tvInviteContent != null) {
                            i = R.id.tv_invite_title;
                            TextView tvInviteTitle = ViewBindings.findChildViewById(view, i);
                            if (tvInviteTitle != null) {
                                // The root and dallaVelRootLayout are always two distinct
                                // RelativeLayouts; the root cast throws ClassCastException for any
                                // other root type.
                                return new InviteNoticeBinding((RelativeLayout) view, btnInviteAgree, btnInviteRefuse, dallaVelRootLayout, ivUserHead, tvInviteContent, tvInviteTitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        // Reaching this line means one of the six lookups returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
