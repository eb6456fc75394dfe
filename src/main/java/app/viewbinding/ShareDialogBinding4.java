/*
 * Binds a share layout whose root and three kept children are all LinearLayouts. bind finds the
 * three containers first, then requires three AppCompatTextViews that it does not store. A missing
 * id at any of the six steps stops the walk and is named in the exception.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class ShareDialogBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout llQqShare;
    @NonNull
    public final LinearLayout llQrcodeShare;
    @NonNull
    public final LinearLayout llWechatShare;

    /**
     * All four parameters are LinearLayouts, so a swapped order still compiles. bind passes
     * ll_qq_share, ll_qrcode_share and then ll_wechat_share after the root.
     */
    public ShareDialogBinding4(@NonNull LinearLayout linearLayout, @NonNull LinearLayout llQqShare, @NonNull LinearLayout llQrcodeShare, @NonNull LinearLayout llWechatShare) {
        this.rootView = linearLayout;
        this.llQqShare = llQqShare;
        this.llQrcodeShare = llQrcodeShare;
        this.llWechatShare = llWechatShare;
    }

    @NonNull
    public static ShareDialogBinding4 bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        int id = R.id.ll_qq_share;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = R.id.ll_qrcode_share;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 != null) {
                id = R.id.ll_wechat_share;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout3 != null) {
                    // The text views are required by the layout, but not kept as fields
                    id = R.id.tv_qq_share;
                    // If a text view is missing, bind fails even though all three containers were
                    // already found.
                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.tv_qrcode_share;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                            id = R.id.tv_wechat_share;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                // Reached only after all six lookups succeed. The root must be a
                                // LinearLayout, or this cast throws.
                                return new ShareDialogBinding4((LinearLayout) rootView, linearLayout, linearLayout2, linearLayout3);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only tv_wechat_share is missing, id was last set to it, so the message
        // names tv_wechat_share.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
