package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameIconItemBinding2 implements ViewBinding {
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

    public GameIconItemBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.a = constraintLayout;
        this.b = imageView;
        this.c = textView;
        this.d = textView2;
        this.e = textView3;
    }

    /**
     * Unlike GameScoreItemBinding, tv_start is stored here, as e. The lookup order is iv_icon,
     * tv_game_name, tv_game_score, tv_start, and the first one missing is reported.
     */
    @NonNull
    public static GameIconItemBinding2 bind(@NonNull View view) {
        int i = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv_game_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tv_game_score;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    int startId = R.id.tv_start;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, startId);
                    if (textView3 != null) {
                        // Mapping: root to a, iv_icon to b, tv_game_name to c, tv_game_score to d,
                        // tv_start to e.
                        return new GameIconItemBinding2((ConstraintLayout) view, imageView, textView, textView2, textView3);
                    }
                    // Without this copy the message would name tv_game_score, the last id written
                    // to i.
                    i = startId;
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
