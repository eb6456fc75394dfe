/*
 * Gives typed access to a game-player layout, either by binding an existing view or by inflating
 * R.layout.game_player. Both inflate overloads end in bind. bind finds five required children by
 * ID and throws a NullPointerException naming the first one missing. Otherwise it casts the root
 * to ConstraintLayout and stores all five. The one-argument inflate passes no parent, so the root
 * is created without layout parameters supplied by a parent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GamePlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivGame;
    @NonNull
    public final ShapeableImageView ivPortrait;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final View vPortraitBg;

    public GamePlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivGame,
            @NonNull ShapeableImageView ivPortrait, @NonNull TextView tvGameName, @NonNull TextView tvNickname,
            @NonNull View vPortraitBg) {
        this.rootView = rootView;
        this.ivGame = ivGame;
        this.ivPortrait = ivPortrait;
        this.tvGameName = tvGameName;
        this.tvNickname = tvNickname;
        this.vPortraitBg = vPortraitBg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GamePlayerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block; id then still holds the missing view's ID for
        // the message below.
        missingId: {
            id = R.id.ivGame;
            ShapeableImageView ivGame = ViewBindings.findChildViewById(rootView, id);
            if (ivGame == null) {
                break missingId;
            }

            id = R.id.ivPortrait;
            ShapeableImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.vPortraitBg;
            View vPortraitBg = ViewBindings.findChildViewById(rootView, id);
            if (vPortraitBg == null) {
                break missingId;
            }

            return new GamePlayerBinding((ConstraintLayout) rootView, ivGame, ivPortrait, tvGameName, tvNickname,
                    vPortraitBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static GamePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to generate layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent is used only to build the
    // root's layout params. Attaching is done separately below, and the method binds the new root
    // rather than the parent.
    View root = inflater.inflate(R.layout.game_player, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
