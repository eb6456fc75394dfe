/*
 * Binds an invite panel: a ConstraintLayout holding a shared header include, a close icon, two tab
 * texts with indicator views, background views and a ViewPager2. bind checks the children one by
 * one in a fixed id order and binds the includeShare include through CopyLinkShareBinding.bind. It
 * throws a NullPointerException naming the first missing id. The inflate overloads inflate the
 * invite_panel layout, optionally attach it, and then call bind. The constructor exposes the pager
 * under two field names that refer to one object.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class InvitePanelBinding implements ViewBinding {

    @NonNull
    public final View allIndicator;

    @NonNull
    public final View barBackground;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final View friendIndicator;

    @NonNull
    public final ViewPager2 invitePager;

    @NonNull
    public final View panelBackground;

    @NonNull
    public final ImageView panelStripe;

    /**
     * Nested binding for the includeShare include, created before any other child is checked.
     */
    @NonNull
    public final CopyLinkShareBinding shareHeader;

    @NonNull
    public final TextView tabAllText;

    @NonNull
    public final TextView tabFriendText;

    @NonNull
    public final ConstraintLayout rootView;

    /** The same view as invitePager; some callers name it viewPager. */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters are grouped by type. The four plain Views map in order to allIndicator,
     * barBackground, friendIndicator and panelBackground, so same-typed arguments must keep this
     * order.
     */
    public InvitePanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CopyLinkShareBinding copyLinkShareBinding, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.shareHeader = copyLinkShareBinding;
        this.closeIcon = imageView;
        this.panelStripe = imageView2;
        this.tabAllText = textView;
        this.tabFriendText = textView2;
        this.allIndicator = view;
        this.barBackground = view2;
        this.friendIndicator = view3;
        this.panelBackground = view4;
        this.invitePager = viewPager2;
        // Assigned from invitePager after it is set, so both fields hold the same ViewPager2, and
        // changes made through either field affect that one pager.
        this.viewPager = this.invitePager;
    }

    @NonNull
    public static InvitePanelBinding bind(@NonNull View view) {
        // Declared here because it is assigned inside the combined condition on the tvTabFriend
        // check.
        View viewFindChildViewById;
        // i holds the id of the view looked up last, reported if that view is missing
        int i = R.id.includeShare;
        View viewFindChildViewById2 = ViewBindings.findChildViewById(view, i);
        if (viewFindChildViewById2 != null) {
            // Bound before the remaining lookups, so an exception from the nested bind stops this
            // bind before any later id is checked.
            CopyLinkShareBinding copyLinkShareBindingBind = CopyLinkShareBinding.bind(viewFindChildViewById2);
            i = R.id.ivClose;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            // tvBarStripe must exist but is not stored. The second image kept, as panelStripe,
            // comes from tvPanelStripe.
            if (imageView != null && ((ImageView) ViewBindings.findChildViewById(view, (i = R.id.tvBarStripe))) != null) {
                i = R.id.tvPanelStripe;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.tvTabAll;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tvTabFriend;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null && (viewFindChildViewById = ViewBindings.findChildViewById(view, (i = R.id.vAllIndicator))) != null) {
                            i = R.id.vBarBg;
                            View viewFindChildViewById3 = ViewBindings.findChildViewById(view, i);
                            if (viewFindChildViewById3 != null) {
                                i = R.id.vFriendIndicator;
                                View viewFindChildViewById4 = ViewBindings.findChildViewById(view, i);
                                if (viewFindChildViewById4 != null) {
                                    i = R.id.vPanelBg;
                                    View viewFindChildViewById5 = ViewBindings.findChildViewById(view, i);
                                    if (viewFindChildViewById5 != null) {
                                        i = R.id.vpInvite;
                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                                        if (viewPager2 != null) {
                                            // The root cast requires the layout root to be a
                                            // ConstraintLayout; any other type ends in
                                            // ClassCastException.
                                            return new InvitePanelBinding((ConstraintLayout) view, copyLinkShareBindingBind, imageView, imageView2, textView, textView2, viewFindChildViewById, viewFindChildViewById3, viewFindChildViewById4, viewFindChildViewById5, viewPager2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static InvitePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with false so the parent only contributes layout params, then attaches the root by
    // hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.invite_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
