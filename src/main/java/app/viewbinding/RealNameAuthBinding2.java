/*
 * Binds the children of a ConstraintLayout root: two AppCompatEditText inputs with their
 * background views, a close image, a background image and a skin image, a divider, tip, title and
 * action texts, and two LinearLayouts. bind walks twenty-three ids in a fixed order and throws a
 * NullPointerException naming the first required one that is missing. Two ids, llOtherAuthMethod
 * and view_bottom_space, are optional and leave their fields null when absent. Several checked
 * views (an inner cl_real_name layout, the left and right guidelines and three more text views)
 * must exist but are not kept in fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class RealNameAuthBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from id bg_identity.
     */
    @NonNull
    public final View bgIdentityView;

    /**
     * Bound from id bg_name.
     */
    @NonNull
    public final View bgNameView;

    @NonNull
    public final ImageView closeImage;

    /**
     * Bound from id tvCarNoTip.
     */
    @NonNull
    public final AppCompatTextView carNoTipText;

    /**
     * Bound from id tv_title. It is typed TextView, unlike the AppCompatTextView fields around it.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Null when the layout has no view_bottom_space, so callers must check it before use. If a
     * view with that id exists but is not a Space, bind's cast throws ClassCastException instead.
     */
    @Nullable
    public final Space bottomSpace;

    /**
     * Required: if this layout is missing, bind throws. That makes it unlike
     * otherAuthMethodLayout, which may be null.
     */
    @NonNull
    public final LinearLayout startAlipayAuthLayout;

    /**
     * Bound from id ivSkin.
     */
    @NonNull
    public final ImageView skinImage;

    /**
     * Despite the name, this is an AppCompatTextView bound from id tvEdit, not an input field.
     */
    @NonNull
    public final AppCompatTextView editText;

    /**
     * Bound from id etIdentifyNumber.
     */
    @NonNull
    public final AppCompatEditText identifyNumberInput;

    /**
     * Bound from id tvIdentifyNeedKnowledge.
     */
    @NonNull
    public final AppCompatTextView identifyKnowledgeText;

    /**
     * Bound from id etIdentifyRealName.
     */
    @NonNull
    public final AppCompatEditText identifyRealNameInput;

    /**
     * Bound from id diver_line.
     */
    @NonNull
    public final View dividerLine;

    /**
     * Bound from id iv_dialog_bg.
     */
    @NonNull
    public final AppCompatImageView dialogBgImage;

    /**
     * bind looks this up without a null check, so it stays null when llOtherAuthMethod is absent
     * from the layout.
     */
    @Nullable
    public final LinearLayout otherAuthMethodLayout;

    /**
     * Bound from id tvStartIdentifyCertification.
     */
    @NonNull
    public final AppCompatTextView startIdentifyCertificationText;

    /**
     * Bound from id tvMelderexLimitTip, the last required view bind checks.
     */
    @NonNull
    public final AppCompatTextView melderexLimitTipText;

    /**
     * The parameter order differs from the order in which the fields are declared. carNoTipText,
     * editText, identifyKnowledgeText and startIdentifyCertificationText are adjacent
     * AppCompatTextViews, and the two AppCompatEditText inputs sit side by side. Any swap here or
     * in bind's call still compiles and stores the wrong view.
     */
    public RealNameAuthBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View bgIdentityView,
            @NonNull View bgNameView,
            @NonNull View dividerLine,
            @NonNull AppCompatEditText identifyNumberInput,
            @NonNull AppCompatEditText identifyRealNameInput,
            @NonNull ImageView closeImage,
            @NonNull AppCompatImageView dialogBgImage,
            @NonNull ImageView skinImage,
            @Nullable LinearLayout otherAuthMethodLayout,
            @NonNull LinearLayout startAlipayAuthLayout,
            @NonNull AppCompatTextView carNoTipText,
            @NonNull AppCompatTextView editText,
            @NonNull AppCompatTextView identifyKnowledgeText,
            @NonNull AppCompatTextView startIdentifyCertificationText,
            @NonNull TextView titleText,
            @NonNull AppCompatTextView melderexLimitTipText,
            @Nullable Space bottomSpace
    ) {
        this.rootLayout = rootLayout;
        this.bgIdentityView = bgIdentityView;
        this.bgNameView = bgNameView;
        this.dividerLine = dividerLine;
        this.identifyNumberInput = identifyNumberInput;
        this.identifyRealNameInput = identifyRealNameInput;
        this.closeImage = closeImage;
        this.dialogBgImage = dialogBgImage;
        this.skinImage = skinImage;
        this.otherAuthMethodLayout = otherAuthMethodLayout;
        this.startAlipayAuthLayout = startAlipayAuthLayout;
        this.carNoTipText = carNoTipText;
        this.editText = editText;
        this.identifyKnowledgeText = identifyKnowledgeText;
        this.startIdentifyCertificationText = startIdentifyCertificationText;
        this.titleText = titleText;
        this.melderexLimitTipText = melderexLimitTipText;
        this.bottomSpace = bottomSpace;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RealNameAuthBinding2 bind(@NonNull View rootView) {
        // Records the id of the first failed lookup for the single throw at the end. For example,
        // if both ivSkin and tvEdit are missing, ivSkin is checked first, so the message names
        // ivSkin only.
        int id;
        View bgIdentityView = ViewBindings.findChildViewById(rootView, R.id.bg_identity);
        if (bgIdentityView != null) {
            View bgNameView = ViewBindings.findChildViewById(rootView, R.id.bg_name);
            if (bgNameView != null) {
                // Only checked for presence; the inner ConstraintLayout is not passed on.
                ConstraintLayout clRealName = ViewBindings.findChildViewById(rootView, R.id.cl_real_name);
                if (clRealName != null) {
                    View dividerLine = ViewBindings.findChildViewById(rootView, R.id.diver_line);
                    if (dividerLine != null) {
                        AppCompatEditText identifyNumberInput = ViewBindings.findChildViewById(rootView, R.id.etIdentifyNumber);
                        if (identifyNumberInput != null) {
                            AppCompatEditText identifyRealNameInput = ViewBindings.findChildViewById(rootView, R.id.etIdentifyRealName);
                            if (identifyRealNameInput != null) {
                                ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.iv_close);
                                if (closeImage != null) {
                                    AppCompatImageView dialogBgImage = ViewBindings.findChildViewById(rootView, R.id.iv_dialog_bg);
                                    if (dialogBgImage != null) {
                                        ImageView skinImage = ViewBindings.findChildViewById(rootView, R.id.ivSkin);
                                        if (skinImage != null) {
                                            // The left guideline must exist for bind to succeed,
                                            // but it is not kept.
                                            Guideline leftLine = ViewBindings.findChildViewById(rootView, R.id.left_line);
                                            if (leftLine != null) {
                                                // No check follows, so a missing llOtherAuthMethod
                                                // leaves otherAuthMethodLayout null and binding goes
                                                // on.
                                                LinearLayout otherAuthMethodLayout = ViewBindings.findChildViewById(rootView, R.id.llOtherAuthMethod);
                                                LinearLayout startAlipayAuthLayout = ViewBindings.findChildViewById(rootView, R.id.llStartAlipayAuth);
                                                if (startAlipayAuthLayout != null) {
                                                    // Preset because the right guideline's if has no
                                                    // else. When right_line is missing, control falls
                                                    // straight to the final throw, which then names
                                                    // right_line. The guideline is required but not
                                                    // stored.
                                                    id = R.id.right_line;
                                                    Guideline rightLine = ViewBindings.findChildViewById(rootView, R.id.right_line);
                                                    if (rightLine != null) {
                                                        AppCompatTextView carNoTipText = ViewBindings.findChildViewById(rootView, R.id.tvCarNoTip);
                                                        if (carNoTipText != null) {
                                                            AppCompatTextView editText = ViewBindings.findChildViewById(rootView, R.id.tvEdit);
                                                            if (editText != null) {
                                                                AppCompatTextView identifyKnowledgeText = ViewBindings.findChildViewById(rootView, R.id.tvIdentifyNeedKnowledge);
                                                                if (identifyKnowledgeText != null) {
                                                                    // This text view and the next two are required, but
                                                                    // none of them is stored in a field.
                                                                    AppCompatTextView tvIdentifyTitle = ViewBindings.findChildViewById(rootView, R.id.tvIdentifyTitle);
                                                                    if (tvIdentifyTitle != null) {
                                                                        AppCompatTextView tvRealNameTitle = ViewBindings.findChildViewById(rootView, R.id.tvRealNameTitle);
                                                                        if (tvRealNameTitle != null) {
                                                                            AppCompatTextView tvStartAlipayAuth = ViewBindings.findChildViewById(rootView, R.id.tvStartAlipayAuth);
                                                                            if (tvStartAlipayAuth != null) {
                                                                                AppCompatTextView startIdentifyCertificationText = ViewBindings.findChildViewById(rootView, R.id.tvStartIdentifyCertification);
                                                                                if (startIdentifyCertificationText != null) {
                                                                                    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                                                    if (titleText != null) {
                                                                                        AppCompatTextView melderexLimitTipText = ViewBindings.findChildViewById(rootView, R.id.tvMelderexLimitTip);
                                                                                        if (melderexLimitTipText != null) {
                                                                                            // Optional: when view_bottom_space is absent this is
                                                                                            // null, and no check follows.
                                                                                            View space = ViewBindings.findChildViewById(rootView, R.id.view_bottom_space);
                                                                                            // rootView is cast to ConstraintLayout, and casting
                                                                                            // a null space to Space yields null without error.
                                                                                            // The argument order must track the constructor's
                                                                                            // order, not the order of the lookups above.
                                                                                            return new RealNameAuthBinding2(
                                                                                                    (ConstraintLayout) rootView, bgIdentityView,
                                                                                                    bgNameView, dividerLine, identifyNumberInput, identifyRealNameInput,
                                                                                                    closeImage,
                                                                                                    dialogBgImage,
                                                                                                    skinImage, otherAuthMethodLayout, startAlipayAuthLayout,
                                                                                                    carNoTipText,
                                                                                                    editText, identifyKnowledgeText,
                                                                                                    startIdentifyCertificationText, titleText, melderexLimitTipText,
                                                                                                    (Space) space
                                                                                            );
                                                                                        } else {
                                                                                            id = R.id.tvMelderexLimitTip;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.tv_title;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.tvStartIdentifyCertification;
                                                                                }
                                                                            } else {
                                                                                id = R.id.tvStartAlipayAuth;
                                                                            }
                                                                        } else {
                                                                            id = R.id.tvRealNameTitle;
                                                                        }
                                                                    } else {
                                                                        id = R.id.tvIdentifyTitle;
                                                                    }
                                                                } else {
                                                                    id = R.id.tvIdentifyNeedKnowledge;
                                                                }
                                                            } else {
                                                                id = R.id.tvEdit;
                                                            }
                                                        } else {
                                                            id = R.id.tvCarNoTip;
                                                        }
                                                    }
                                                } else {
                                                    id = R.id.llStartAlipayAuth;
                                                }
                                            } else {
                                                id = R.id.left_line;
                                            }
                                        } else {
                                            id = R.id.ivSkin;
                                        }
                                    } else {
                                        id = R.id.iv_dialog_bg;
                                    }
                                } else {
                                    id = R.id.iv_close;
                                }
                            } else {
                                id = R.id.etIdentifyRealName;
                            }
                        } else {
                            id = R.id.etIdentifyNumber;
                        }
                    } else {
                        id = R.id.diver_line;
                    }
                } else {
                    id = R.id.cl_real_name;
                }
            } else {
                id = R.id.bg_name;
            }
        } else {
            id = R.id.bg_identity;
        }
        // Reached from every else branch and from the fall-through after a missing right_line; in
        // each case id names the first required view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
