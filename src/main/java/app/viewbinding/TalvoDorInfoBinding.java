/*
 * Binds a ConstraintLayout root to a game icon, a portrait, and three text views for nickname,
 * game name and play count. bind first checks for a sixth view under ivHot, which it requires but
 * does not keep. It then looks up the other five in order and passes them to the constructor. The
 * first missing id is named in a NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

/**
 * Binding for the game brief info layout. TalvoDorIncludeBinding also uses it, binding it to an
 * included view.
 */
public final class TalvoDorInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ShapeableImageView ivGameIcon;
    
    @NonNull
    public final ShapeableImageView ivPortrait;
    
    @NonNull
    public final TextView tvNickname;
    
    @NonNull
    public final TextView tvGameName;
    
    @NonNull
    public final TextView tvPlayNum;
    
    public TalvoDorInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivGameIcon, @NonNull ShapeableImageView ivPortrait, @NonNull TextView tvNickname, @NonNull TextView tvGameName, @NonNull TextView tvPlayNum) {
        root = rootView;
        this.ivGameIcon = ivGameIcon;
        this.ivPortrait = ivPortrait;
        this.tvNickname = tvNickname;
        this.tvGameName = tvGameName;
        this.tvPlayNum = tvPlayNum;
    }
    
    @NonNull
    public static TalvoDorInfoBinding bind(@NonNull View view) {
        // ivHot is checked first and then discarded, so a layout without it fails here before any
        // stored view is looked up.
        int id = R.id.ivHot;
        if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
            // The view under iv_play_game_icon is stored as ivGameIcon, so searching for the field
            // name will not find the id.
            id = R.id.iv_play_game_icon;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (shapeableImageView != null) {
                id = R.id.ivPortrait;
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                if (shapeableImageView2 != null) {
                    // The root cast sits after three lookups, so a root of the wrong type fails
                    // only once ivHot, the icon and the portrait have all been found; a missing
                    // one of those is reported first.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.tvNickname;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The view under tv_play_game_name is stored as tvGameName.
                        id = R.id.tv_play_game_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tvPlayNum;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // ivGameIcon and ivPortrait are both ShapeableImageView, and the
                                // three text views share a type, so the constructor only works as
                                // intended when arguments keep this exact order; a reordering
                                // still compiles.
                                return new TalvoDorInfoBinding(constraintLayout, shapeableImageView, shapeableImageView2, textView, textView2, textView3);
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
