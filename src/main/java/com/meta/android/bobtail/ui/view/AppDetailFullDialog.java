/*
 * Shows a full-screen details page for an advertised app, with its name, version, developer, a
 * privacy-policy link and a list of requested permissions taken from an AdAppInfoBean. onCreate
 * sets the content layout, then initData copies the bean into fields and a name-to-description
 * map, and initView reads those fields, so the two must run in that order. The text views live in
 * a separately inflated layout that becomes the permission ListView's header. Download, back-icon,
 * privacy-link and system back presses all go to the OnDialogClickListener, and none of these
 * handlers dismisses the dialog itself.
 */
package com.meta.android.bobtail.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.bean.base.AdAppInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDetailFullDialog extends AlertDialog {
    private TextView developerTv;
    private TextView nameTv;
    private TextView versionTv;
    private TextView privacyUrlTv;
    private Button downloadBtn;
    private ListView privacyLv;
    private ImageView backIv;
    private View view; //只为了添加用作ListView 的header
    private String appName;
    private String version;
    private String developer;
    private String url;
    /**
     * Keyed by permission name, so a name that appears twice keeps only its last description;
     * HashMap iteration order, not the bean's list order, decides the row order shown later.
     */
    private final Map<String, String> permissionsMap = new HashMap<>();
    /**
     * Rows actually handed to the adapter, rebuilt from permissionsMap by initPermissionsListView.
     */
    private final List<Permissions> permissionsList = new ArrayList<>();

    /**
     * May stay null, in which case every click and the back key do nothing.
     */
    private OnDialogClickListener onButClickListener;

    /**
     * May be null; initData then keeps its resource defaults for version and developer and leaves
     * appName and url null.
     */
    private final AdAppInfoBean adAppInfoBean;

    public AppDetailFullDialog(Context context, AdAppInfoBean adAppInfoBean) {
        super(context, R.style.DialogFullscreen);
        this.adAppInfoBean = adAppInfoBean;
    }

    /**
     * Defaults are set first and then replaced whenever a bean exists, even if its getters return
     * null; appName and url have no default.
     */
    private void initData() {
        version = getContext().getResources().getString(R.string.bobtail_no_content);
        developer = getContext().getResources().getString(R.string.bobtail_in_addition);
        if (null != adAppInfoBean) {
            appName = adAppInfoBean.getAppName();
            version = adAppInfoBean.getAppVersion();
            developer = adAppInfoBean.getDeveloperName();
            url = adAppInfoBean.getPrivacyAgreement();
            if (adAppInfoBean.getPermissions() != null && adAppInfoBean.getPermissions().size() > 0) {
                for (int i = 0; i < adAppInfoBean.getPermissions().size(); i++) {
                    AdAppInfoBean.AdPermission adPermission = adAppInfoBean.getPermissions().get(i);
                    // A later permission with the same name overwrites the earlier entry in the
                    // map.
                    permissionsMap.put(adPermission.getPermissionName(), adPermission.getPermissionDesc());
                }
            }
        }

    }

    /**
     * Turns the map into adapter rows: a map with two entries gives two rows, while a null or
     * empty map gives one placeholder row with an empty description, so the list always has at
     * least one row.
     */
    private void initPermissionsListView(@Nullable Map<String, String> permissionsMap) {
        // Clearing first keeps a repeated call from appending the same rows a second time.
        if (permissionsList != null && permissionsList.size() > 0) permissionsList.clear();
        if (permissionsMap != null && permissionsMap.size() > 0) {
            for (String name : permissionsMap.keySet()) {
                String desc = permissionsMap.get(name);
                permissionsList.add(new Permissions(name, desc));
            }
        } else {
            permissionsList.add(new Permissions(getContext().getResources().getString(R.string.bobtail_in_addition), ""));
        }
        if (permissionsList != null && permissionsList.size() > 0)
            privacyLv.setAdapter(new PermissionsAdapter(getContext(), R.layout.bobtail_app_detail_listview_item, permissionsList));
    }

    /**
     * Needs setContentView to have run, because the button, list and back icon are looked up in
     * the dialog content, while the four text views come from the header layout inflated here.
     */
    private void initView() {
        view = getLayoutInflater().inflate(R.layout.bobtail_app_detail_full_dialog_list_head, null);
        developerTv = view.findViewById(R.id.bobtailAppDeveloperTv);
        privacyUrlTv = view.findViewById(R.id.bobtailAppPrivacyUrlTv);
        nameTv = view.findViewById(R.id.bobtailAppNameTv);
        versionTv = view.findViewById(R.id.bobtailAppVersionTv);
        downloadBtn = findViewById(R.id.bobtailDownloadAppBtn);
        privacyLv = findViewById(R.id.bobtailPrivacyLv);
        backIv = findViewById(R.id.bobtailAppDetailBackIv);
        // The header is added before initPermissionsListView sets the adapter, which older
        // ListView versions require.
        privacyLv.addHeaderView(view);
        if (nameTv != null)
            nameTv.setText(String.format(getContext().getResources().getString(R.string.bobtail_open_app_name), appName));
        if (versionTv != null)
            versionTv.setText(String.format(getContext().getResources().getString(R.string.bobtail_open_app_version), version));
        if (developerTv != null)
            developerTv.setText(String.format(getContext().getResources().getString(R.string.bobtail_open_app_detail_developer), developer));
        if (url != null) privacyUrlTv.setText(url);
        downloadBtn.setOnClickListener(this::onDownloadClick);
        backIv.setOnClickListener(this::onBackClick);
        // A null or empty URL shows the placeholder text in the bobtail_background_text colour and
        // gets no click listener, so onPrivacy can only fire when a URL exists.
        if (TextUtils.isEmpty(url)) {
            privacyUrlTv.setText(getContext().getResources().getString(R.string.bobtail_in_addition));
            privacyUrlTv.setTextColor(getContext().getResources().getColor(R.color.bobtail_background_text));
        } else {
            privacyUrlTv.setOnClickListener(this::onPrivacyClick);
        }
        initPermissionsListView(permissionsMap);
    }

    private void onDownloadClick(View view) {
        if (onButClickListener != null) onButClickListener.onDownload(this);
    }

    private void onBackClick(View view) {
        if (onButClickListener != null) onButClickListener.onBack(this);
    }

    private void onPrivacyClick(View view) {
        if (onButClickListener != null) onButClickListener.onPrivacy(this);
    }

    /**
     * Super is not called, so the back key leaves the dialog open; closing is left to the
     * listener's onBack.
     */
    @Override
    public void onBackPressed() {
        if (onButClickListener != null) {
            onButClickListener.onBack(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView so that its findViewById calls find the content views.
        setContentView(R.layout.bobtail_app_detail_full_dialog);
        initData();
        initView();
    }

    /**
     * The field is read at click time, so the listener can be set before or after the dialog is
     * shown.
     */
    public void setOnButClickListener(OnDialogClickListener onButClickListener) {
        this.onButClickListener = onButClickListener;
    }

    /**
     * Each callback receives this dialog so the caller can dismiss it or act on it.
     */
    public interface OnDialogClickListener {
        void onDownload(AlertDialog dialog);

        void onPrivacy(AlertDialog dialog);

        void onBack(AlertDialog dialog);
    }

    /**
     * Immutable name and description pair, one per list row; the placeholder row uses an empty
     * description.
     */
    public static class Permissions {
        private final String name;
        private final String desc;

        public Permissions(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Binds Permissions rows to item views and reuses recycled views through a ViewHolder stored
     * in each view's tag.
     */
    public static class PermissionsAdapter extends ArrayAdapter<AppDetailFullDialog.Permissions> {

        public PermissionsAdapter(Context context, int resourceId, List<AppDetailFullDialog.Permissions> objArrays) {
            super(context, resourceId, objArrays);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            Permissions permissions = getItem(position);
            View view;
            ViewHolder viewHolder;
            // Only when no recycled view is offered is a fresh view inflated and its two TextViews
            // cached in a new holder; a recycled view already carries its holder.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.bobtail_app_detail_listview_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.name = view.findViewById(R.id.bobtailItemTitleTv);
                viewHolder.desc = view.findViewById(R.id.bobtailItemDescTv);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // Text is set on both paths, so a recycled view never keeps the previous row's values.
            viewHolder.name.setText(permissions.getName());
            viewHolder.desc.setText(permissions.getDesc());
            return view;
        }

        public static class ViewHolder {
            TextView name;
            TextView desc;
        }
    }
}
