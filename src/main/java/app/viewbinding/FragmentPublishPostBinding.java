package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.richeditor.RichEditText;

public final class FragmentPublishPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView publishImgBack;

  @NonNull
  public final TextView publishTvSend;

  @NonNull
  public final ImageView publishImgSoft;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RichEditText richEditor;

  @NonNull
  public final RecyclerView rvBlock;

  @NonNull
  public final ConstraintLayout clSelectCircle;

  @NonNull
  public final ConstraintLayout clSelectWork;

  @NonNull
  public final TextView tvSelectWork;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llAddEmoji;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddVideo;

  @NonNull
  public final LinearLayout llAddGame;

  @NonNull
  public final ImageView ivAddEmoji;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final ImageView ivAddGame;

  @NonNull
  public final View vDisableMask;

  @NonNull
  public final View viewBlock;

  @NonNull
  public final ImageView circleIcon;

  @NonNull
  public final TextView circleName;

  @NonNull
  public final ImageView ivUgcIcon;

  @NonNull
  public final TextView tvUgcName;

  private FragmentPublishPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView publishImgBack,
      @NonNull TextView publishTvSend,
      @NonNull ImageView publishImgSoft,
      @NonNull EditText etTitle,
      @NonNull RichEditText richEditor,
      @NonNull RecyclerView rvBlock,
      @NonNull ConstraintLayout clSelectCircle,
      @NonNull ConstraintLayout clSelectWork,
      @NonNull TextView tvSelectWork,
      @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llAddEmoji,
      @NonNull LinearLayout llAddImage,
      @NonNull LinearLayout llAddVideo,
      @NonNull LinearLayout llAddGame,
      @NonNull ImageView ivAddEmoji,
      @NonNull ImageView ivAddImage,
      @NonNull ImageView ivAddVideo,
      @NonNull ImageView ivAddGame,
      @NonNull View vDisableMask, @NonNull View viewBlock, @NonNull ImageView circleIcon, @NonNull TextView circleName, @NonNull ImageView ivUgcIcon, @NonNull TextView tvUgcName) {
    this.rootView = rootView;
    this.publishImgBack = publishImgBack;
    this.publishTvSend = publishTvSend;
    this.publishImgSoft = publishImgSoft;
    this.etTitle = etTitle;
    this.richEditor = richEditor;
    this.rvBlock = rvBlock;
    this.clSelectCircle = clSelectCircle;
    this.clSelectWork = clSelectWork;
    this.tvSelectWork = tvSelectWork;
    this.llBottom = llBottom;
    this.llAddEmoji = llAddEmoji;
    this.llAddImage = llAddImage;
    this.llAddVideo = llAddVideo;
    this.llAddGame = llAddGame;
    this.ivAddEmoji = ivAddEmoji;
    this.ivAddImage = ivAddImage;
    this.ivAddVideo = ivAddVideo;
    this.ivAddGame = ivAddGame;
    this.vDisableMask = vDisableMask;
    this.viewBlock = viewBlock;
    this.circleIcon = circleIcon;
    this.circleName = circleName;
    this.ivUgcIcon = ivUgcIcon;
    this.tvUgcName = tvUgcName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publish_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.publish_img_back;
      ImageView publishImgBack = ViewBindings.findChildViewById(rootView, id);
      if (publishImgBack == null) {
        break missingId;
      }

      id = R.id.publish_tv_send;
      TextView publishTvSend = ViewBindings.findChildViewById(rootView, id);
      if (publishTvSend == null) {
        break missingId;
      }

      id = R.id.publish_img_soft;
      ImageView publishImgSoft = ViewBindings.findChildViewById(rootView, id);
      if (publishImgSoft == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      RichEditText richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.rv_block;
      RecyclerView rvBlock = ViewBindings.findChildViewById(rootView, id);
      if (rvBlock == null) {
        break missingId;
      }

      id = R.id.cl_select_circle;
      ConstraintLayout clSelectCircle = ViewBindings.findChildViewById(rootView, id);
      if (clSelectCircle == null) {
        break missingId;
      }

      id = R.id.cl_select_work;
      ConstraintLayout clSelectWork = ViewBindings.findChildViewById(rootView, id);
      if (clSelectWork == null) {
        break missingId;
      }

      id = R.id.tv_select_work;
      TextView tvSelectWork = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWork == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_add_emoji;
      LinearLayout llAddEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llAddEmoji == null) {
        break missingId;
      }

      id = R.id.ll_add_image;
      LinearLayout llAddImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.ll_add_video;
      LinearLayout llAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (llAddVideo == null) {
        break missingId;
      }

      id = R.id.ll_add_game;
      LinearLayout llAddGame = ViewBindings.findChildViewById(rootView, id);
      if (llAddGame == null) {
        break missingId;
      }

      id = R.id.iv_add_emoji;
      ImageView ivAddEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEmoji == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.iv_add_video;
      ImageView ivAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVideo == null) {
        break missingId;
      }

      id = R.id.iv_add_game;
      ImageView ivAddGame = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGame == null) {
        break missingId;
      }

      id = R.id.v_disable_mask;
      View vDisableMask = ViewBindings.findChildViewById(rootView, id);
      if (vDisableMask == null) {
        break missingId;
      }

      id = R.id.view_block;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }

      id = R.id.circle_icon;
      ImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      id = R.id.circle_name;
      TextView circleName = ViewBindings.findChildViewById(rootView, id);
      if (circleName == null) {
        break missingId;
      }

      id = R.id.iv_ugc_icon;
      ImageView ivUgcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUgcIcon == null) {
        break missingId;
      }

      id = R.id.tv_ugc_name;
      TextView tvUgcName = ViewBindings.findChildViewById(rootView, id);
      if (tvUgcName == null) {
        break missingId;
      }

      return new FragmentPublishPostBinding((ConstraintLayout) rootView, publishImgBack, publishTvSend, publishImgSoft, etTitle, richEditor, rvBlock, clSelectCircle, clSelectWork, tvSelectWork, llBottom, llAddEmoji, llAddImage, llAddVideo, llAddGame, ivAddEmoji, ivAddImage, ivAddVideo, ivAddGame, vDisableMask, viewBlock, circleIcon, circleName, ivUgcIcon, tvUgcName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
