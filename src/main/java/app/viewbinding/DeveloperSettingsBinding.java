/*
 * Binds the developer settings screen layout to typed fields. inflate loads
 * R.layout.developer_settings and passes the root to bind, which checks eleven child ids in a
 * fixed order and throws on the first that is absent. Nine of those views plus the root become
 * fields; tv_permit and tv_title are checked but not kept. The root must be a ConstraintLayout,
 * since bind casts it when building the result.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class DeveloperSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView developerOpen;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView tvAboutUs;

    @NonNull
    public final TextView tvDebugNotice;

    @NonNull
    public final TextView tvDevModel;

    @NonNull
    public final TextView tvRecordUrl;

    @NonNull
    public final TextView tvVersion;

    /**
     * Typed as plain View, so a view of any class with id view_title_divider satisfies bind.
     */
    @NonNull
    public final View viewTitleDivider;

    /**
     * Argument order matches the positional call at the end of bind. Reordering either side
     * without the other would still compile but would swap same-typed TextViews.
     */
    public DeveloperSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView developerOpen, @NonNull ImageButton ibBack, @NonNull ImageView logo,
            @NonNull TextView tvAboutUs, @NonNull TextView tvDebugNotice,
            @NonNull TextView tvDevModel, @NonNull TextView tvRecordUrl,
            @NonNull TextView tvVersion, @NonNull View viewTitleDivider) {
        this.rootView = rootView;
        this.developerOpen = developerOpen;
        this.ibBack = ibBack;
        this.logo = logo;
        this.tvAboutUs = tvAboutUs;
        this.tvDebugNotice = tvDebugNotice;
        this.tvDevModel = tvDevModel;
        this.tvRecordUrl = tvRecordUrl;
        this.tvVersion = tvVersion;
        this.viewTitleDivider = viewTitleDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @SuppressWarnings("checkResult")
    @NonNull
    public static DeveloperSettingsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the shared throw below, with id still
        // set to the view that was not found.
        missingId: {
            id = R.id.developer_open;
            ImageView developerOpen = ViewBindings.findChildViewById(rootView, id);
            if (developerOpen == null) {
                break missingId;
            }

            id = R.id.ib_back;
            // findChildViewById is generic, so the type of the assignment decides the cast. A view
            // with this id that is not an ImageButton throws ClassCastException rather than taking
            // the missing-view path.
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tv_about_us;
            TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_debug_notice;
            TextView tvDebugNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvDebugNotice == null) {
                break missingId;
            }

            id = R.id.tv_dev_model;
            TextView tvDevModel = ViewBindings.findChildViewById(rootView, id);
            if (tvDevModel == null) {
                break missingId;
            }

            // Views with no matching field are still required: if tv_permit is absent, bind throws
            // even though the binding never exposes it.
            id = R.id.tv_permit;
            TextView tvPermit = ViewBindings.findChildViewById(rootView, id);
            if (tvPermit == null) {
                break missingId;
            }

            id = R.id.tv_record_url;
            TextView tvRecordUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordUrl == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.view_title_divider;
            View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleDivider == null) {
                break missingId;
            }

            // The root is cast only here, after all eleven lookups, so a wrong root type surfaces
            // last.
            return new DeveloperSettingsBinding((ConstraintLayout) rootView, developerOpen, ibBack,
                    logo, tvAboutUs, tvDebugNotice, tvDevModel, tvRecordUrl, tvVersion,
                    viewTitleDivider);
        }
        // getResourceName turns the int id into its full resource name, for example
        // package:id/tv_title when the title view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static DeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without attaching it. addView below attaches it when asked, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.developer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
