/*
 * Binds the friend-share dialog layout, whose root is a ConstraintLayout. bind looks up each
 * required child by id and stops at the first missing one, throwing a NullPointerException that
 * names it. When every view is found, bind passes them to the constructor, which stores them in
 * final fields. The inflate overloads inflate the friend_share_dialog layout, optionally add it to
 * a parent, then hand the root to bind, so a binding made through them holds views that bind has
 * checked.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class FriendShareDialogBinding implements ViewBinding {

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView friendCountText;

    @NonNull
    public final RecyclerView friendList;

    @NonNull
    public final EditText etMessage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvShare;

    /**
     * Takes views in the order bind finds them, which differs from field order. Callers must match
     * same-typed views by position: the first TextView becomes friendCountText and the second
     * becomes tvShare.
     */
    public FriendShareDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.etMessage = editText;
        this.imgClose = imageView;
        this.friendList = recyclerView;
        this.friendCountText = textView;
        this.tvShare = textView2;
    }

    @NonNull
    public static FriendShareDialogBinding bind(@NonNull View view) {
        // i holds the id of the view looked up last, reported if that view is missing
        int i = R.id.et_message;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            // The ll_content container must exist but is not kept. The assignment inside the
            // condition moves i to that id, so a missing container is reported under its own name.
            if (imageView != null && ((RelativeLayout) ViewBindings.findChildViewById(view, (i = R.id.ll_content))) != null) {
                i = R.id.ry_friend;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.tv_friend_count;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tv_share;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // Casting the root throws ClassCastException if the layout root is not
                            // a ConstraintLayout.
                            return new FriendShareDialogBinding((ConstraintLayout) view, editText, imageView, recyclerView, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into the
        // package-qualified resource name, so a missing tv_share yields a message ending in its
        // id/tv_share entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FriendShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // root by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.friend_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
