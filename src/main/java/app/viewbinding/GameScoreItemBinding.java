package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameScoreItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final ImageView b;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;

    public GameScoreItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.a = constraintLayout;
        this.b = imageView;
        this.c = textView;
        this.d = textView2;
        this.e = textView3;
    }

    /**
     * Requires five children in this order: iv_game_icon, tv_game_desc, tv_game_name,
     * tv_game_score and tv_start. It throws for the first one absent. tv_start is verified but not
     * stored.
     */
    @NonNull
    public static GameScoreItemBinding bind(@NonNull View view) {
        int i = R.id.iv_game_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv_game_desc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tv_game_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.tv_game_score;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        int startId = R.id.tv_start;
                        if (((TextView) ViewBindings.findChildViewById(view, startId)) != null) {
                            // Mapping: root to a, iv_game_icon to b, tv_game_desc to c,
                            // tv_game_name to d, tv_game_score to e. The three TextViews share a
                            // type, so a reordering would compile silently.
                            return new GameScoreItemBinding((ConstraintLayout) view, imageView, textView, textView2, textView3);
                        }
                        // Copies the separate tv_start id into i, so the message names tv_start
                        // and not tv_game_score.
                        i = startId;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.a;
    }
}
