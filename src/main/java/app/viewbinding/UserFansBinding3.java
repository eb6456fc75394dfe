/*
 * Binds a LinearLayout layout holding a title bar, a TabLayout and a ViewPager2, and can inflate
 * it from the user_fans3 layout. inflate builds the view without attaching it, adds it to the
 * parent itself when asked, and hands it to bind. bind resolves each child by id and throws naming
 * the first one missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class UserFansBinding3 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the child with id tab_user_fans, not from an id named after this field.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TitleBarLayout title;

    @NonNull
    public final ViewPager2 vpUserFans;

    public UserFansBinding3(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull TitleBarLayout title, @NonNull ViewPager2 vpUserFans) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.title = title;
        this.vpUserFans = vpUserFans;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserFansBinding3 bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        // Lookups run tab_user_fans, title, then vp_userFans; if only vp_userFans is missing, the
        // first two succeed and the error names vp_userFans.
        missingId: {
            id = R.id.tab_user_fans;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TitleBarLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vp_userFans;
            ViewPager2 vpUserFans = ViewBindings.findChildViewById(rootView, id);
            if (vpUserFans == null) {
                break missingId;
            }

            return new UserFansBinding3((LinearLayout) rootView, tabLayout, title, vpUserFans);
        }
        // Reached only through a break, so id holds the failing child's id when getResourceName
        // turns it into the name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

  @NonNull
  public static UserFansBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFansBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.user_fans3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
