/*
 * Binds a RelativeLayout that holds an included share section, a friend list, a default page with
 * a tip text, and a divider line. bind resolves nine IDs in order, turning the included root into
 * a ShareDialogBinding4 before checking the rest, and throws with the first absent ID's name. Four
 * of the looked-up views (ivBottom, ivBottomTop, ivMgsFriendDefaultPage, tvMgsFriendTitle) are
 * required but not stored. The inflate overloads inflate mgs_friend_share and then pass the root
 * to bind, so they share its checks.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class MgsFriendShareBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A whole nested binding for the included share section, built by ShareDialogBinding4.bind
     * from the include's root.
     */
    @NonNull
    public final ShareDialogBinding4 includeMgsShare;

    @NonNull
    public final LinearLayout llMgsFriendDefaultPage;

    /**
     * The friend list; this binding does not set a layout manager or adapter on it.
     */
    @NonNull
    public final RecyclerView rvMgsFriend;

    @NonNull
    public final AppCompatTextView tvMgsFriendEmptyTip;

    @NonNull
    public final View vMgsFriendLine;

    public MgsFriendShareBinding(@NonNull RelativeLayout rootView,
            @NonNull ShareDialogBinding4 includeMgsShare,
            @NonNull LinearLayout llMgsFriendDefaultPage, @NonNull RecyclerView rvMgsFriend,
            @NonNull AppCompatTextView tvMgsFriendEmptyTip, @NonNull View vMgsFriendLine) {
        this.rootView = rootView;
        this.includeMgsShare = includeMgsShare;
        this.llMgsFriendDefaultPage = llMgsFriendDefaultPage;
        this.rvMgsFriend = rvMgsFriend;
        this.tvMgsFriendEmptyTip = tvMgsFriendEmptyTip;
        this.vMgsFriendLine = vMgsFriendLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MgsFriendShareBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.includeMgsShare;
            View includeMgsShare = ViewBindings.findChildViewById(rootView, id);
            if (includeMgsShare == null) {
                break missingId;
            }
            // The nested bind runs before any later lookup here. If it throws, the exception
            // leaves this method as is, and the lookups below never run.
            ShareDialogBinding4 binding_includeMgsShare = ShareDialogBinding4.bind(includeMgsShare);

            // ivBottom, ivBottomTop and ivMgsFriendDefaultPage only need to exist; none is passed
            // to the constructor.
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

            id = R.id.ivMgsFriendDefaultPage;
            AppCompatImageView ivMgsFriendDefaultPage = ViewBindings.findChildViewById(rootView, id);
            if (ivMgsFriendDefaultPage == null) {
                break missingId;
            }

            id = R.id.llMgsFriendDefaultPage;
            LinearLayout llMgsFriendDefaultPage = ViewBindings.findChildViewById(rootView, id);
            if (llMgsFriendDefaultPage == null) {
                break missingId;
            }

            id = R.id.rvMgsFriend;
            RecyclerView rvMgsFriend = ViewBindings.findChildViewById(rootView, id);
            if (rvMgsFriend == null) {
                break missingId;
            }

            // tvMgsFriendEmptyTip is filled from the view whose ID is tvMgsFriendDefaultPage, so
            // the field and ID names differ.
            id = R.id.tvMgsFriendDefaultPage;
            AppCompatTextView tvMgsFriendEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMgsFriendEmptyTip == null) {
                break missingId;
            }

            // tvMgsFriendTitle is required for bind to succeed but is not kept.
            id = R.id.tvMgsFriendTitle;
            AppCompatTextView tvMgsFriendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMgsFriendTitle == null) {
                break missingId;
            }

            id = R.id.vMgsFriendLine;
            View vMgsFriendLine = ViewBindings.findChildViewById(rootView, id);
            if (vMgsFriendLine == null) {
                break missingId;
            }

            // Six arguments out of nine lookups; the cast to RelativeLayout throws
            // ClassCastException if the root is another type.
            return new MgsFriendShareBinding((RelativeLayout) rootView, binding_includeMgsShare,
                    llMgsFriendDefaultPage, rvMgsFriend, tvMgsFriendEmptyTip, vMgsFriendLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static MgsFriendShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgsFriendShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params here; attaching waits
    // for the check below.
    View root = inflater.inflate(R.layout.mgs_friend_share, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child raises the exception while the root is
    // already attached.
    return bind(root);
  }
}
