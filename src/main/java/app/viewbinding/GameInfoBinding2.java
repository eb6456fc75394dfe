/*
 * Binds the game_info2 layout. The inflate overloads inflate it and pass the result to bind, which
 * checks nine child IDs in order and keeps seven of them plus the root. The cl_content container
 * and the tv_game_status text must exist but are not exposed as fields. A missing child makes bind
 * throw a NullPointerException naming that child's resource, so a caller gets either a fully
 * populated binding or an exception.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.ui.view.MyRatingBar;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class GameInfoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imgGameIcon;
    @NonNull
    public final MyRatingBar ratingbar;
    @NonNull
    public final TextView tvAppSize;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWordTag;

    /**
     * The five TextView parameters are positional: app size, description, score, title, then word
     * tag, matching the order in which bind finds them. Swapping two would compile but assign the
     * wrong views.
     */
    public GameInfoBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull MyRatingBar myRatingBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.root = constraintLayout;
        this.imgGameIcon = imageView;
        this.ratingbar = myRatingBar;
        this.tvAppSize = textView;
        this.tvDesc = textView2;
        this.tvScore = textView3;
        this.tvTitle = textView4;
        this.tvWordTag = textView5;
    }

    @NonNull
    public static GameInfoBinding2 bind(@NonNull View view) {
        String resourceName;
        // Start of the lookup chain. id tracks the ID currently searched, so the final exception
        // names the first child not found; for example, a layout lacking tv_score reports
        // tv_score, and the later title and word tag are never looked up.
        int id = R.id.cl_content;
        // cl_content is only checked for presence; the found view is discarded.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.img_game_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ratingbar;
                MyRatingBar myRatingBar = (MyRatingBar) ViewBindings.findChildViewById(view, id);
                if (myRatingBar != null) {
                    id = R.id.tv_app_size;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tv_desc;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // Presence check only: the view is discarded, so removing
                            // tv_game_status from the layout breaks bind without affecting any
                            // field.
                            id = R.id.tv_game_status;
                            if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                id = R.id.tv_score;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tv_title;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.tv_word_tag;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView5 != null) {
                                            // The root must be a ConstraintLayout or this cast
                                            // throws ClassCastException.
                                            return new GameInfoBinding2((ConstraintLayout) view, imageView, myRatingBar, textView, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

  @NonNull
  public static GameInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    // Attaching is done by hand after inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.game_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required child, so this method either returns a
    // complete binding or propagates that exception.
    return bind(root);
  }
}
