/*
 * Wraps a layout under a ConstraintLayout root that holds a title bar, an editable text field, a
 * commit text view and a LoadingView. bind resolves the four children by id and passes them to the
 * constructor. If it cannot find one, it throws a NullPointerException naming the first missing
 * id.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.TitleBarLayout;

public final class RemarkBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the child with id etRemarlk, so the layout is searched by that id and not by
     * this field's name.
     */
    @NonNull
    public final AppCompatEditText remarkEdit;

    @NonNull
    public final LoadingView lv;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final AppCompatTextView tvCommit;

    /**
     * The second parameter, etRemarlk, is stored in remarkEdit; the constructor does no lookups
     * and accepts the views as given.
     */
    public RemarkBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etRemarlk,
            @NonNull LoadingView lv, @NonNull TitleBarLayout titleBar,
            @NonNull AppCompatTextView tvCommit) {
        this.rootView = rootView;
        this.remarkEdit = etRemarlk;
        this.lv = lv;
        this.titleBar = titleBar;
        this.tvCommit = tvCommit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RemarkBinding bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        // Lookups run etRemarlk, lv, titleBar, then tvCommit; the first one that returns null ends
        // the block and is the id reported.
        missingId: {
            id = R.id.etRemarlk;
            AppCompatEditText etRemarlk = ViewBindings.findChildViewById(rootView, id);
            if (etRemarlk == null) {
                break missingId;
            }

            id = R.id.lv;
            LoadingView lv = ViewBindings.findChildViewById(rootView, id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            AppCompatTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            return new RemarkBinding((ConstraintLayout) rootView, etRemarlk, lv, titleBar,
                    tvCommit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
