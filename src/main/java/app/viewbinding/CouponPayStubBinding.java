/*
 * Holds typed references to a FrameLayout root and the ViewStubs under it, found by bind in a
 * fixed order. bind builds a binding only when all ten stub IDs resolve, and otherwise throws a
 * NullPointerException naming the first one not found. The class has only bind, so callers pass in
 * a root they inflated themselves.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CouponPayStubBinding implements ViewBinding {
    /**
     * bind casts its argument to FrameLayout only after every stub has been found.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Each stub field keeps pointing at the ViewStub object itself; the layout it stands for is
     * created only when a caller inflates the stub, and after that the stub is removed from its
     * parent, so the field then refers to a detached view.
     */
    @NonNull
    public final ViewStub couponPayStub;

    @NonNull
    public final ViewStub exitPayStub;

    @NonNull
    public final ViewStub helpPayStub;

    @NonNull
    public final ViewStub fenviVexStub;

    @NonNull
    public final ViewStub mainPayStub;

    @NonNull
    public final ViewStub noticeSingleStub;

    @NonNull
    public final ViewStub payLoadingStub;

    @NonNull
    public final ViewStub rechargeTipsStub;

    @NonNull
    public final ViewStub simpleStub;

    // The last stub is accepted but not kept in a field.
    public CouponPayStubBinding(@NonNull FrameLayout frameLayout, @NonNull ViewStub viewStub, @NonNull ViewStub viewStub2,
            @NonNull ViewStub viewStub3, @NonNull ViewStub viewStub4, @NonNull ViewStub viewStub5, @NonNull ViewStub viewStub6,
            @NonNull ViewStub viewStub7, @NonNull ViewStub viewStub8, @NonNull ViewStub viewStub9, @NonNull ViewStub viewStub10) {
        this.rootView = frameLayout;
        this.couponPayStub = viewStub;
        this.exitPayStub = viewStub2;
        this.helpPayStub = viewStub3;
        this.fenviVexStub = viewStub4;
        this.mainPayStub = viewStub5;
        this.noticeSingleStub = viewStub6;
        this.payLoadingStub = viewStub7;
        this.rechargeTipsStub = viewStub8;
        this.simpleStub = viewStub9;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CouponPayStubBinding bind(@NonNull View view) {
        // i tracks the ID under test so the final throw names the first stub that was not found;
        // for example, if only R.id.mainPayStub is absent, the chain stops at that lookup and the
        // message carries that ID's name.
        int i = R.id.couponPayStub;
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
        if (viewStub != null) {
            i = R.id.exitPayStub;
            ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, i);
            if (viewStub2 != null) {
                i = R.id.helpPayStub;
                ViewStub viewStub3 = (ViewStub) ViewBindings.findChildViewById(view, i);
                if (viewStub3 != null) {
                    i = R.id.fenviVexStub;
                    ViewStub viewStub4 = (ViewStub) ViewBindings.findChildViewById(view, i);
                    if (viewStub4 != null) {
                        i = R.id.mainPayStub;
                        ViewStub viewStub5 = (ViewStub) ViewBindings.findChildViewById(view, i);
                        if (viewStub5 != null) {
                            i = R.id.noticeSingleStub;
                            ViewStub viewStub6 = (ViewStub) ViewBindings.findChildViewById(view, i);
                            if (viewStub6 != null) {
                                i = R.id.payLoadingStub;
                                ViewStub viewStub7 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                if (viewStub7 != null) {
                                    i = R.id.rechargeTipsStub;
                                    ViewStub viewStub8 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                    if (viewStub8 != null) {
                                        i = R.id.simpleStub;
                                        ViewStub viewStub9 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                        if (viewStub9 != null) {
                                            // simpleV2Stub must exist for bind to succeed even
                                            // though no field exposes it.
                                            i = R.id.simpleV2Stub;
                                            ViewStub viewStub10 = (ViewStub) ViewBindings.findChildViewById(view, i);
                                            if (viewStub10 != null) {
                                                return new CouponPayStubBinding((FrameLayout) view, viewStub, viewStub2, viewStub3, viewStub4, viewStub5, viewStub6, viewStub7, viewStub8, viewStub9, viewStub10);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the ten lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
