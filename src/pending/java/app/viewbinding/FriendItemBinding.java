/*
 * Binds a ConstraintLayout root to the views of a friend row: avatar, online indicator, content,
 * name, playing text and an unread count. bind checks eight ids in order. Two of them, ivBg and
 * llTitle, must exist but are not stored. A missing id stops the chain and is named in a
 * NullPointerException, and the root is cast only in the final return.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class FriendItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ImageView ivAvatar;
    
    @NonNull
    public final ImageView ivOnline;
    
    @NonNull
    public final TextView tvContent;
    
    @NonNull
    public final TextView tvName;
    
    @NonNull
    public final TextView tvPlaying;
    
    @NonNull
    public final AppCompatTextView tvUnread;
    
    public FriendItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivOnline, @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvPlaying, @NonNull AppCompatTextView tvUnread) {
        root = rootView;
        this.ivAvatar = ivAvatar;
        this.ivOnline = ivOnline;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvPlaying = tvPlaying;
        this.tvUnread = tvUnread;
    }
    
    @NonNull
    public static FriendItemBinding bind(@NonNull View view) {
        int id = R.id.ivAvatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ivBg;
            // ivBg must be an ImageView present in the layout, but it is thrown away after this
            // check.
            if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.ivOnline;
                // ivAvatar and ivOnline are both ImageView, so their positions in the constructor
                // call are the only thing that keeps them apart.
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.llTitle;
                    // llTitle must be a LinearLayout; another container type under that id throws
                    // ClassCastException even though no field uses it.
                    if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.tvContent;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tvName;
                            // tvContent, tvName and tvPlaying are all TextView and are passed in
                            // this order; the constructor takes them as content, name, playing, so
                            // a reordering compiles but fills the wrong fields.
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tvPlaying;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tvUnread;
                                    // The tvUnread field is typed AppCompatTextView, so the view
                                    // under that id must be at least that class, or this cast
                                    // fails.
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView != null) {
                                        return new FriendItemBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textView3, appCompatTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return root;
    }
}
