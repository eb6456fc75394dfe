/*
 * Binds the views of the user_info_edit layout, whose root is a RelativeLayout, to fields: two
 * text inputs, images, setting rows, a title bar, a loading view, labels and an overlay view. bind
 * looks up each id in a fixed order and throws for the first one that is missing, using id to name
 * it; two containers, rl_user_name and scrollView, must exist but are not stored. inflate loads
 * the layout, optionally adds it to a parent, and ends in bind, so both ways of creating a binding
 * apply the same checks.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.SettingLineView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class UserInfoEditBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final EditText etUserIntro;
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final ImageView imgUser;
    @NonNull
    public final ImageView imgUserName;
    @NonNull
    public final LinearLayout llUserImg;
    /**
     * Typed as the app's LoadingView, so bind casts the found view to that class.
     */
    @NonNull
    public final LoadingView loading;
    /**
     * This and the next two fields are SettingLineView rows, each cast to that class in bind.
     */
    @NonNull
    public final SettingLineView rlUserBirthday;
    @NonNull
    public final SettingLineView rlUserCity;
    @NonNull
    public final SettingLineView rlUserSex;
    @NonNull
    public final TitleBarLayout title;
    @NonNull
    public final TextView tvIntroCount;
    @NonNull
    public final TextView tvProfilePageProfileIsCheckingSign;
    @NonNull
    public final TextView tvUserMessageSave;
    /**
     * Kept as a plain View, so any view type with this id is accepted without a cast.
     */
    @NonNull
    public final View vUserSexOcclude;

    /**
     * Only stores the views it is given; all presence checks live in bind.
     */
    public UserInfoEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText etUserIntro, @NonNull EditText etUserName, @NonNull ImageView imgUser, @NonNull ImageView imgUserName, @NonNull LinearLayout llUserImg, @NonNull LoadingView loading, @NonNull SettingLineView rlUserBirthday, @NonNull SettingLineView rlUserCity, @NonNull SettingLineView rlUserSex, @NonNull TitleBarLayout title, @NonNull TextView tvIntroCount, @NonNull TextView tvProfilePageProfileIsCheckingSign, @NonNull TextView tvUserMessageSave, @NonNull View vUserSexOcclude) {
        this.rootView = rootView;
        this.etUserIntro = etUserIntro;
        this.etUserName = etUserName;
        this.imgUser = imgUser;
        this.imgUserName = imgUserName;
        this.llUserImg = llUserImg;
        this.loading = loading;
        this.rlUserBirthday = rlUserBirthday;
        this.rlUserCity = rlUserCity;
        this.rlUserSex = rlUserSex;
        this.title = title;
        this.tvIntroCount = tvIntroCount;
        this.tvProfilePageProfileIsCheckingSign = tvProfilePageProfileIsCheckingSign;
        this.tvUserMessageSave = tvUserMessageSave;
        this.vUserSexOcclude = vUserSexOcclude;
    }

    @NonNull
    public static UserInfoEditBinding bind(@NonNull View view) {
        // Lookups start with the two text inputs; if et_user_intro is missing, the message names
        // it and no other lookup runs.
        int id = R.id.et_user_intro;
        EditText etUserIntro = (EditText) ViewBindings.findChildViewById(view, id);
        if (etUserIntro != null) {
            id = R.id.et_user_name;
            EditText etUserName = (EditText) ViewBindings.findChildViewById(view, id);
            if (etUserName != null) {
                id = R.id.img_user;
                ImageView imgUser = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgUser != null) {
                    id = R.id.img_user_name;
                    ImageView imgUserName = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgUserName != null) {
                        id = R.id.ll_user_img;
                        LinearLayout llUserImg = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (llUserImg != null) {
                            id = R.id.loading;
                            LoadingView loading = (LoadingView) ViewBindings.findChildViewById(view, id);
                            if (loading != null) {
                                id = R.id.rl_user_birthday;
                                SettingLineView rlUserBirthday = (SettingLineView) ViewBindings.findChildViewById(view, id);
                                if (rlUserBirthday != null) {
                                    id = R.id.rl_user_city;
                                    SettingLineView rlUserCity = (SettingLineView) ViewBindings.findChildViewById(view, id);
                                    if (rlUserCity != null) {
                                        // The container with id rl_user_name is required but
                                        // dropped after the check, while views found separately,
                                        // such as et_user_name and img_user_name, are stored as
                                        // fields.
                                        id = R.id.rl_user_name;
                                        if (((RelativeLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                            id = R.id.rl_user_sex;
                                            SettingLineView rlUserSex = (SettingLineView) ViewBindings.findChildViewById(view, id);
                                            if (rlUserSex != null) {
                                                // scrollView is likewise only tested for presence,
                                                // so a layout without it fails bind even though no
                                                // field refers to it.
                                                id = R.id.scrollView;
                                                if (((NestedScrollView) ViewBindings.findChildViewById(view, id)) != null) {
                                                    id = R.id.title;
                                                    TitleBarLayout title = (TitleBarLayout) ViewBindings.findChildViewById(view, id);
                                                    if (title != null) {
                                                        id = R.id.tv_intro_count;
                                                        TextView tvIntroCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvIntroCount != null) {
                                                            id = R.id.tv_profile_page_profile_is_checking_sign;
                                                            TextView tvProfilePageProfileIsCheckingSign = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvProfilePageProfileIsCheckingSign != null) {
                                                                id = R.id.tv_user_message_save;
                                                                TextView tvUserMessageSave = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvUserMessageSave != null) {
                                                                    id = R.id.v_user_sex_occlude;
                                                                    View vUserSexOcclude = ViewBindings.findChildViewById(view, id);
                                                                    if (vUserSexOcclude != null) {
                                                                        // The root is cast to RelativeLayout only after all
                                                                        // fifteen lookups succeed; another root type then
                                                                        // fails with a ClassCastException.
                                                                        return new UserInfoEditBinding((RelativeLayout) view, etUserIntro, etUserName, imgUser, imgUserName, llUserImg, loading, rlUserBirthday, rlUserCity, rlUserSex, title, tvIntroCount, tvProfilePageProfileIsCheckingSign, tvUserMessageSave, vUserSexOcclude);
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
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here, and id still holds the id tried last, which
        // getResourceName turns into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static UserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so parent can supply layout params; the add below happens only
    // when attachToParent is set, and bind then checks the new root.
    View root = inflater.inflate(R.layout.user_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
