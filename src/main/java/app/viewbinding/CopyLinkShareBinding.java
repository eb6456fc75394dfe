/*
 * Holds typed references to the views of a card layout with three row layouts, and builds them
 * from an already inflated root through bind. bind looks up each required child by resource id in
 * a fixed order and stops at the first one that is absent. Only when every lookup succeeds does it
 * construct the binding. getRoot hands back the card itself, so the caller can attach or show it.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CopyLinkShareBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final LinearLayout llCopyLink;
    @NonNull
    public final LinearLayout llQQ;
    @NonNull
    public final LinearLayout llWX;

    public CopyLinkShareBinding(@NonNull CardView rootCard, @NonNull LinearLayout llCopyLink, @NonNull LinearLayout llQQ,
            @NonNull LinearLayout llWX) {
        this.rootCard = rootCard;
        this.llCopyLink = llCopyLink;
        this.llQQ = llQQ;
        this.llWX = llWX;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootCard;
    }

    /**
     * Six ids are checked, but only the three row layouts are kept; the three text views are
     * looked up only so that a layout lacking them is rejected here rather than later.
     */
    @NonNull
    public static CopyLinkShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is stored before each lookup so that, after a break, it still names the view
            // that was not found.
            id = R.id.llCopyLink;
            LinearLayout llCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (llCopyLink == null) {
                break missingId;
            }

            id = R.id.llQQ;
            LinearLayout llQQ = ViewBindings.findChildViewById(rootView, id);
            if (llQQ == null) {
                break missingId;
            }

            id = R.id.llWX;
            LinearLayout llWX = ViewBindings.findChildViewById(rootView, id);
            if (llWX == null) {
                break missingId;
            }

            id = R.id.tvCopyLink;
            TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyLink == null) {
                break missingId;
            }

            id = R.id.tvQQ;
            TextView tvQQ = ViewBindings.findChildViewById(rootView, id);
            if (tvQQ == null) {
                break missingId;
            }

            id = R.id.tvWX;
            TextView tvWX = ViewBindings.findChildViewById(rootView, id);
            if (tvWX == null) {
                break missingId;
            }

            // The cast assumes the root is a CardView; any other ViewGroup root passes the child
            // lookups and then fails here with a ClassCastException.
            return new CopyLinkShareBinding((CardView) rootView, llCopyLink, llQQ, llWX);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message points
        // at the exact layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
