/*
 * Binds the views of a FrameLayout-rooted share sheet: a container, an included info section,
 * cancel and save texts, three option texts, a page indicator text, a title text and a ViewPager2.
 * bind checks ten ids in order and throws a NullPointerException naming the first one missing. It
 * passes the included section's root to MyInfoBinding.bind and stores the result as a nested
 * binding. The title text must exist but is not kept in a field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;
public final class ShareSheetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Nested binding built from the include_my_info view; the included section's own views are
     * reached through it.
     */
    @NonNull
    public final MyInfoBinding includeMyInfo;

    @NonNull
    public final TextView tvCancel;

    /**
     * Filled from the id tv_game_circle; the field name differs from the id.
     */
    @NonNull
    public final TextView tvPrireNix;

    @NonNull
    public final TextView tvOotd;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView pageIndicatorText;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final ViewPager2 vp;

    /**
     * Parameter names differ from field names; each parameter is stored in the field at the same
     * position, for example pager in vp.
     */
    public ShareSheetBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
            @NonNull MyInfoBinding myInfo, @NonNull TextView cancelText, @NonNull TextView prireNixText,
            @NonNull TextView ootdText, @NonNull TextView otherText, @NonNull TextView pageIndicatorText,
            @NonNull TextView saveText, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.container = container;
        this.includeMyInfo = myInfo;
        this.tvCancel = cancelText;
        this.tvPrireNix = prireNixText;
        this.tvOotd = ootdText;
        this.tvOther = otherText;
        this.pageIndicatorText = pageIndicatorText;
        this.tvSave = saveText;
        this.vp = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout for the cast at the end.
     */
    @NonNull
    public static ShareSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A failed lookup breaks out with id still set to the missing view. For example, with
        // tv_save missing, the message names tv_save, and tv_title and vp are never searched.
        missingId: {
            id = R.id.cl;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.include_my_info;
            View includeMyInfo = ViewBindings.findChildViewById(rootView, id);
            if (includeMyInfo == null) {
                break missingId;
            }
            // MyInfoBinding.bind runs before the remaining lookups, so the included section is
            // bound while later ids are still unchecked. An exception it throws is not caught here
            // and leaves bind directly instead of reaching the missing-id message.
            MyInfoBinding myInfo = MyInfoBinding.bind(includeMyInfo);

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_game_circle;
            TextView prireNixText = ViewBindings.findChildViewById(rootView, id);
            if (prireNixText == null) {
                break missingId;
            }

            id = R.id.tv_ootd;
            TextView ootdText = ViewBindings.findChildViewById(rootView, id);
            if (ootdText == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView otherText = ViewBindings.findChildViewById(rootView, id);
            if (otherText == null) {
                break missingId;
            }

            id = R.id.tv_page_indicator;
            TextView pageIndicatorText = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorText == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            // tv_title must be present for bind to succeed, though no field keeps it.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new ShareSheetBinding((FrameLayout) rootView, container, myInfo, cancelText, prireNixText,
                    ootdText, otherText, pageIndicatorText, saveText, pager);
        }
        // getResourceName turns the id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
