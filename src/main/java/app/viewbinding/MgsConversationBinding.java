/*
 * Binds a conversation panel rooted in a ConstraintLayout: a Group, an included share layout, two
 * bottom images, a MgsConversationView and a RecyclerView. bind looks up six ids in order and
 * throws a NullPointerException with the first missing id's resource name. The include's root is
 * handed to ShareDialogBinding4.bind, and the result is kept as mgsShare. Four of the looked-up
 * items end up in fields, along with the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.mgs.expand.MgsConversationView;

public final class MgsConversationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MgsConversationView conversationView;

    /**
     * A ConstraintLayout Group: visibility set on it is applied to the views it references, so
     * toggling it shows or hides them together.
     */
    @NonNull
    public final Group gpList;

    /**
     * Holds the nested binding for includeMgsShare, so the share views are reached as fields of
     * mgsShare.
     */
    @NonNull
    public final ShareDialogBinding4 mgsShare;

    @NonNull
    public final RecyclerView recyclerView;

    public MgsConversationBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpList,
                                  @NonNull ShareDialogBinding4 includeMgsShare, @NonNull MgsConversationView mcv,
                                  @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.gpList = gpList;
        this.mgsShare = includeMgsShare;
        this.conversationView = mcv;
        this.recyclerView = rv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MgsConversationBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            id = R.id.gpList;
            Group gpList = ViewBindings.findChildViewById(rootView, id);
            if (gpList == null) {
                break missingId;
            }

            id = R.id.includeMgsShare;
            View includeMgsShare = ViewBindings.findChildViewById(rootView, id);
            if (includeMgsShare == null) {
                break missingId;
            }
            // Called only once includeMgsShare is known to be non-null.
            ShareDialogBinding4 binding4 = ShareDialogBinding4.bind(includeMgsShare);

            // ivBottom here and ivBottomTop below must exist for bind to succeed, but neither is
            // passed to the constructor.
            id = R.id.ivBottom;
            ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.ivBottomTop;
            ImageView ivBottomTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomTop == null) {
                break missingId;
            }

            id = R.id.mcv;
            MgsConversationView mcv = ViewBindings.findChildViewById(rootView, id);
            if (mcv == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // gpList, binding4, mcv and rv are stored as gpList, mgsShare, conversationView and
            // recyclerView.
            return new MgsConversationBinding((ConstraintLayout) rootView, gpList, binding4, mcv, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
