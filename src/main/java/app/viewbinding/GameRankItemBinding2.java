/*
 * Binds the views of a game rank row, whose root is a RelativeLayout, to typed fields. bind looks
 * up twelve child ids in a fixed order. Ten of the found views go to the constructor, and
 * cl_content and ll_btns are only required to exist. At the first missing id, bind throws a
 * NullPointerException whose message carries that id's resource name, so a layout that lacks any
 * of these ids cannot produce a binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;

public final class GameRankItemBinding2 implements ViewBinding {

    @NonNull
    public final DownloadProgressButton downloadButton;

    @NonNull
    public final ShapeableImageView gameIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameScore;

    @NonNull
    public final TextView gameTag;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final View line;

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final RelativeLayout rankLayout;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView rankText;

    /**
     * Arguments are positional. Four TextViews and two ImageViews sit next to each other here, so
     * a reordered call from bind would compile and swap views silently. Keep this order matched
     * with the call in bind.
     */
    public GameRankItemBinding2(@NonNull RelativeLayout rootView, @NonNull DownloadProgressButton downloadButton, @NonNull ShapeableImageView gameIcon, @NonNull ImageView loadingImage, @NonNull ImageView rankIcon, @NonNull RelativeLayout rankLayout, @NonNull TextView gameName, @NonNull TextView gameScore, @NonNull TextView gameTag, @NonNull TextView rankText, @NonNull View line) {
        this.rootView = rootView;
        this.downloadButton = downloadButton;
        this.gameIcon = gameIcon;
        this.loadingImage = loadingImage;
        this.rankIcon = rankIcon;
        this.rankLayout = rankLayout;
        this.gameName = gameName;
        this.gameScore = gameScore;
        this.gameTag = gameTag;
        this.rankText = rankText;
        this.line = line;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * id tracks the lookup in progress so the throw at the end can name the child that was absent.
     * Each result is cast to its widget class, so a same-id view of another class fails with
     * ClassCastException.
     */
    @NonNull
    public static GameRankItemBinding2 bind(@NonNull View rootView) {
        int id = R.id.cl_content;
        // cl_content, and ll_btns further in, are checked for presence only and then discarded.
        if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
            int downloadButtonId = R.id.dpn_download_game;
            DownloadProgressButton downloadProgressButton = (DownloadProgressButton) ViewBindings.findChildViewById(rootView, downloadButtonId);
            if (downloadProgressButton != null) {
                // From the game icon onward, each lookup overwrites childId before it runs, so a
                // null result leaves the failing id in childId.
                int childId = R.id.iv_game_icon;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, childId);
                if (shapeableImageView != null) {
                    childId = R.id.ivLoading;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, childId);
                    if (imageView != null) {
                        childId = R.id.iv_rank;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, childId);
                        if (imageView2 != null) {
                            childId = R.id.ll_btns;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, childId)) != null) {
                                childId = R.id.rl_parent_rank;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, childId);
                                if (relativeLayout != null) {
                                    childId = R.id.tv_game_name;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                    if (textView != null) {
                                        childId = R.id.tv_game_score;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                        if (textView2 != null) {
                                            childId = R.id.tv_game_tag;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                            if (textView3 != null) {
                                                childId = R.id.tv_rank;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                                if (textView4 != null) {
                                                    childId = R.id.view_line;
                                                    // view_line is fetched as a plain View, so any
                                                    // widget type under that id satisfies the check.
                                                    View viewLine = ViewBindings.findChildViewById(rootView, childId);
                                                    if (viewLine != null) {
                                                        // The root is cast to RelativeLayout; a root of
                                                        // another class throws ClassCastException after all
                                                        // children were found.
                                                        return new GameRankItemBinding2((RelativeLayout) rootView, downloadProgressButton, shapeableImageView, imageView, imageView2, relativeLayout, textView, textView2, textView3, textView4, viewLine);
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
                // Any failure from iv_game_icon through view_line lands here. For example, a
                // missing tv_game_score leaves childId at R.id.tv_game_score, and the message
                // names it.
                id = childId;
            } else {
                // Only a missing download button reaches this branch, so the error reports
                // dpn_download_game.
                id = downloadButtonId;
            }
        }
        // When cl_content itself is missing, id was never reassigned and still names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
