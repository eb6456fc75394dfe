/*
 * Binds a LinearLayout-rooted publishing screen to the views it needs: title and rich-text
 * editors, the add-image, video, game and emoji controls, the circle and work selectors, and a
 * block list. bind resolves twenty-six ids in a fixed order, and every one is required, including
 * five whose views the binding never keeps. It then casts the root and passes the rest to the
 * constructor. The first missing id stops the lookup and is reported in a NullPointerException, so
 * a layout change that drops or renames any of these ids makes bind fail at runtime rather than at
 * compile time.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.richeditor.RichEditText;

public final class PublishWorkBinding implements ViewBinding {
    /**
     * The root of the bound tree, which getRoot returns; bind fills it by casting the view it was
     * given, so that view must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clSelectCircle;

    @NonNull
    public final ConstraintLayout clSelectWork;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivAddEmoji;

    @NonNull
    public final ImageView ivAddImage;

    @NonNull
    public final ImageView ivAddVideo;

    @NonNull
    public final ImageView ivAddgame;

    @NonNull
    public final ImageView ivCircle;

    @NonNull
    public final LinearLayout llAddEmoji;

    @NonNull
    public final LinearLayout llAddGame;

    @NonNull
    public final LinearLayout llAddImage;

    @NonNull
    public final LinearLayout llAddVideo;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final ImageView publishImgBack;

    @NonNull
    public final ImageView publishImgSoft;

    /**
     * Despite its name this is the RelativeLayout with id publish_tv_send; the TextView with id
     * tv_publish_send is looked up in bind but not kept.
     */
    @NonNull
    public final RelativeLayout publishTvSend;

    @NonNull
    public final RichEditText richEditText;

    @NonNull
    public final RecyclerView rvBlock;

    @NonNull
    public final ScrollView scollView;

    @NonNull
    public final ShapeableImageView sivSelectWorkCover;

    @NonNull
    public final TextView tvCircleName;

    @NonNull
    public final TextView tvSelectWorkTitle;

    @NonNull
    public final View viewBlock;

    public PublishWorkBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clSelectCircle, @NonNull ConstraintLayout clSelectWork,
            @NonNull EditText etTitle,
            @NonNull ImageView ivAddEmoji, @NonNull ImageView ivAddImage,
            @NonNull ImageView ivAddVideo, @NonNull ImageView ivAddgame, @NonNull ImageView ivCircle,
            @NonNull LinearLayout llAddEmoji, @NonNull LinearLayout llAddGame,
            @NonNull LinearLayout llAddImage, @NonNull LinearLayout llAddVideo,
            @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llSelect,
            @NonNull ImageView publishImgBack, @NonNull ImageView publishImgSoft,
            @NonNull RelativeLayout publishTvSend, @NonNull RichEditText richEditText,
            @NonNull RecyclerView rvBlock,
            @NonNull ScrollView scollView, @NonNull ShapeableImageView sivSelectWorkCover,
            @NonNull TextView tvCircleName,
            @NonNull TextView tvSelectWorkTitle, @NonNull View viewBlock) {
        this.rootView = rootView;
        this.clSelectCircle = clSelectCircle;
        this.clSelectWork = clSelectWork;
        this.etTitle = etTitle;
        this.ivAddEmoji = ivAddEmoji;
        this.ivAddImage = ivAddImage;
        this.ivAddVideo = ivAddVideo;
        this.ivAddgame = ivAddgame;
        this.ivCircle = ivCircle;
        this.llAddEmoji = llAddEmoji;
        this.llAddGame = llAddGame;
        this.llAddImage = llAddImage;
        this.llAddVideo = llAddVideo;
        this.llBottom = llBottom;
        this.llSelect = llSelect;
        this.publishImgBack = publishImgBack;
        this.publishImgSoft = publishImgSoft;
        this.publishTvSend = publishTvSend;
        this.richEditText = richEditText;
        this.rvBlock = rvBlock;
        this.scollView = scollView;
        this.sivSelectWorkCover = sivSelectWorkCover;
        this.tvCircleName = tvCircleName;
        this.tvSelectWorkTitle = tvSelectWorkTitle;
        this.viewBlock = viewBlock;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishWorkBinding bind(@NonNull View rootView) {
        // Holds the id being resolved; each step assigns it before the lookup so that, after a
        // break, it still names the view that was not found.
        int id;
        missingId: {
            id = R.id.clSelectCircle;
            // findChildViewById is generic, so the declared type of each local is checked at the
            // assignment. A view that exists under the right id but is of another class throws
            // ClassCastException instead of taking the missing-id path.
            ConstraintLayout clSelectCircle = ViewBindings.findChildViewById(rootView, id);
            if (clSelectCircle == null) {
                break missingId;
            }

            id = R.id.cl_select_work;
            ConstraintLayout clSelectWork = ViewBindings.findChildViewById(rootView, id);
            if (clSelectWork == null) {
                break missingId;
            }

            id = R.id.etTitle;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            // frame_play is required but not stored. Its absence still makes bind throw, even
            // though the binding never exposes it. The same holds for ll_input, progress_bar,
            // rl_top and tv_publish_send.
            id = R.id.frame_play;
            LinearLayout framePlay = ViewBindings.findChildViewById(rootView, id);
            if (framePlay == null) {
                break missingId;
            }

            id = R.id.ivAddEmoji;
            ImageView ivAddEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivAddEmoji == null) {
                break missingId;
            }

            id = R.id.ivAddImage;
            ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAddImage == null) {
                break missingId;
            }

            id = R.id.ivAddVideo;
            ImageView ivAddVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivAddVideo == null) {
                break missingId;
            }

            id = R.id.ivAddgame;
            ImageView ivAddgame = ViewBindings.findChildViewById(rootView, id);
            if (ivAddgame == null) {
                break missingId;
            }

            id = R.id.ivCircle;
            ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle == null) {
                break missingId;
            }

            id = R.id.ll_AddEmoji;
            LinearLayout llAddEmoji = ViewBindings.findChildViewById(rootView, id);
            if (llAddEmoji == null) {
                break missingId;
            }

            id = R.id.ll_AddGame;
            LinearLayout llAddGame = ViewBindings.findChildViewById(rootView, id);
            if (llAddGame == null) {
                break missingId;
            }

            id = R.id.ll_AddImage;
            LinearLayout llAddImage = ViewBindings.findChildViewById(rootView, id);
            if (llAddImage == null) {
                break missingId;
            }

            id = R.id.ll_AddVideo;
            LinearLayout llAddVideo = ViewBindings.findChildViewById(rootView, id);
            if (llAddVideo == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.ll_select;
            LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            // The view with id progress_bar must be an ImageView for the assignment to succeed,
            // whatever its id suggests.
            id = R.id.progress_bar;
            ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.publish_img_back;
            ImageView publishImgBack = ViewBindings.findChildViewById(rootView, id);
            if (publishImgBack == null) {
                break missingId;
            }

            id = R.id.publish_img_soft;
            ImageView publishImgSoft = ViewBindings.findChildViewById(rootView, id);
            if (publishImgSoft == null) {
                break missingId;
            }

            id = R.id.publish_tv_send;
            RelativeLayout publishTvSend = ViewBindings.findChildViewById(rootView, id);
            if (publishTvSend == null) {
                break missingId;
            }

            id = R.id.richEditText;
            RichEditText richEditText = ViewBindings.findChildViewById(rootView, id);
            if (richEditText == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rv_block;
            RecyclerView rvBlock = ViewBindings.findChildViewById(rootView, id);
            if (rvBlock == null) {
                break missingId;
            }

            id = R.id.scollView;
            ScrollView scollView = ViewBindings.findChildViewById(rootView, id);
            if (scollView == null) {
                break missingId;
            }

            id = R.id.siv_select_work_cover;
            ShapeableImageView sivSelectWorkCover = ViewBindings.findChildViewById(rootView, id);
            if (sivSelectWorkCover == null) {
                break missingId;
            }

            id = R.id.tvCircleName;
            TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
            if (tvCircleName == null) {
                break missingId;
            }

            id = R.id.tv_publish_send;
            TextView tvPublishSend = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishSend == null) {
                break missingId;
            }

            id = R.id.tv_select_work_title;
            TextView tvSelectWorkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectWorkTitle == null) {
                break missingId;
            }

            // The root is cast here, before view_block is looked up. A root of another class
            // therefore fails with ClassCastException even if view_block is also missing, and that
            // failure does not go through the missing-id message.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.view_block;
            View viewBlock = ViewBindings.findChildViewById(rootView, id);
            if (viewBlock == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly. Seven parameters are
            // ImageView and six are LinearLayout, so swapping two of the same type would still
            // compile and silently attach the wrong view to a field.
            return new PublishWorkBinding(root, clSelectCircle, clSelectWork,
                    etTitle, ivAddEmoji, ivAddImage, ivAddVideo, ivAddgame, ivCircle,
                    llAddEmoji, llAddGame, llAddImage, llAddVideo, llBottom, llSelect,
                    publishImgBack, publishImgSoft, publishTvSend, richEditText,
                    rvBlock, scollView, sivSelectWorkCover, tvCircleName,
                    tvSelectWorkTitle, viewBlock);
        }
        // getResourceName turns the stored numeric id into its full resource name, in the form
        // package:id/name, so the message shows a readable name such as id/etTitle rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException is used, so callers need no throws clause. A missing
        // view surfaces as a crash unless the caller catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
