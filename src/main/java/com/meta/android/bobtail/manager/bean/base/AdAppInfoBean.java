/*
 * Maps a JSON object describing an app onto this bean and writes it back out. The object carries a
 * name, version, package, developer, privacy text and a permission list. fromJson(JSONObject)
 * fills this same instance through private setters and builds the permission list with
 * toPermissionsList, which creates one AdPermission per usable array element. toJsonObject
 * reverses the mapping, using toPermissionsJSONArray for the list. The JSONArray overloads hand
 * off to JsonHelper. Because the setters are private, values get in from outside only through
 * fromJson.
 */
package com.meta.android.bobtail.manager.bean.base;

import jsonutil.JsonHelper;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meta.android.bobtail.util.BobtailLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 安装应用弹窗实体类
 */
@Keep
public final class AdAppInfoBean implements Serializable, JsonTransact
{
    private static final long serialVersionUID = -3317150918700308967L;
    private String appName;                         //应用名称
    private String appVersion;                      //应用版本
    private String packageName;                     //应用包名
    private String developerName;                   //开发者名称
    private String privacyAgreement;                //隐私协议
    /**
     * Null when the last parse found no permissions array or an empty one; otherwise it may also
     * hold entries from an earlier parse, because toPermissionsList appends to it.
     */
    private List<AdPermission> permissions;         //权限列表

    private void setAppName(String appName)
    {
        this.appName = appName;
    }

    private void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    private void setDeveloperName(String developerName)
    {
        this.developerName = developerName;
    }

    private void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    private void setPermissions(List<AdPermission> permissions)
    {
        this.permissions = permissions;
    }

    private void setPrivacyAgreement(String privacyAgreement)
    {
        this.privacyAgreement = privacyAgreement;
    }

    /**
     * A null list gives an empty array, never null, so toJsonObject always writes a "permissions"
     * key. A JSONException on one element is printed and the loop moves on.
     */
    private JSONArray toPermissionsJSONArray(List<AdPermission> list)
    {
        JSONArray array = new JSONArray();
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                try
                {
                    array.put(i, list.get(i).toJsonObject());
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    /**
     * Returns null for a null or empty array. Otherwise it appends to the list already held in
     * permissions, or to a new one, so parsing twice into the same instance accumulates entries.
     * Elements that are not objects, or whose permissionName is missing or empty, are dropped:
     * [{"permissionName":"A"},{"permissionDesc":"d"},5] yields one entry.
     */
    private List<AdPermission> toPermissionsList(JSONArray source)
    {
        List<AdPermission> result = null;
        if (source != null && source.length() > 0) {
            result = permissions;
            if (result == null) {
                result = new ArrayList<>();
            }
            for (int i = 0; i < source.length(); i++) {
                JSONObject object = source.optJSONObject(i);
                if (object != null && !TextUtils.isEmpty(object.optString("permissionName"))) {
                    result.add(new AdPermission().fromJson(source.optJSONObject(i)));
                }
            }
        }
        return result;
    }

    @Override
    public final Object fromJson(JSONArray array)
    {
        return JsonHelper.parseValue(this, array);
    }

    /**
     * Fills this instance and returns it; a null object returns null and changes nothing.
     * optString turns missing keys into empty strings, so the string fields are never null after a
     * parse.
     */
    @Override
    public AdAppInfoBean fromJson(JSONObject object)
    {
        AdAppInfoBean diaInfo = null;
        if (object != null)
        {
            diaInfo = this;
            setAppName(object.optString("appName"));
            setAppVersion(object.optString("appVersion"));
            setDeveloperName(object.optString("developerName"));
            setPackageName(object.optString("packageName"));
            setPrivacyAgreement(object.optString("privacyAgreement"));
            // The setter runs even when toPermissionsList returns null, so an absent or empty
            // "permissions" array clears any earlier list.
            setPermissions(toPermissionsList(object.optJSONArray("permissions")));
            BobtailLog.getInstance().d("adAppInfo", diaInfo.toString());
        }
        return diaInfo;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public String getDeveloperName()
    {
        return developerName;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public List<AdPermission> getPermissions()
    {
        return permissions;
    }

    public String getPrivacyAgreement()
    {
        return privacyAgreement;
    }

    @Override
    public final JSONArray toJsonArray()
    {
        return JsonHelper.toJsonArray(this);
    }

    /**
     * putOpt drops null values, so fields never parsed are left out, while "permissions" is always
     * written. A bean read from JSON without permissions is written back with "permissions":[],
     * and reading that again gives a null list.
     */
    @Override
    public JSONObject toJsonObject()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.putOpt("appName", getAppName());
            object.putOpt("appVersion", getAppVersion());
            object.putOpt("developerName", getDeveloperName());
            object.putOpt("packageName", getPackageName());
            object.putOpt("privacyAgreement", getPrivacyAgreement());
            object.putOpt("permissions", toPermissionsJSONArray(getPermissions()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String toString()
    {
        return "AdAppInfoBean{" +
                "appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", packageName='" + packageName + '\'' +
                ", developerName='" + developerName + '\'' +
                ", privacyAgreement='" + privacyAgreement + '\'' +
                ", permissions=" + permissions +
                '}';
    }

    /**
     * @Description 权限信息
     */
    public static class AdPermission implements JsonTransact, Serializable
    {
        private String permissionName;              //权限名称
        private String permissionDesc;              //权限描述

        @Override
        public final Object fromJson(JSONArray array)
        {
            return JsonHelper.parseValue(this, array);
        }

        /**
         * Like the outer fromJson, it fills and returns this same instance, or returns null for a
         * null object; missing keys become empty strings.
         */
        @Override
        public AdPermission fromJson(JSONObject object)
        {
            AdPermission result = null;
            if (object != null)
            {
                result = this;
                setPermissionName(object.optString("permissionName"));
                setPermissionDesc(object.optString("permissionDesc"));
            }
            return result;
        }

        public String getPermissionDesc()
        {
            return permissionDesc;
        }

        public String getPermissionName()
        {
            return permissionName;
        }

        public void setPermissionDesc(String permissionDesc)
        {
            this.permissionDesc = permissionDesc;
        }

        public void setPermissionName(String permissionName)
        {
            this.permissionName = permissionName;
        }

        @Override
        public final JSONArray toJsonArray()
        {
            return JsonHelper.toJsonArray(this);
        }

        /**
         * A null name or description is left out by putOpt rather than written as JSON null.
         */
        @Override
        public JSONObject toJsonObject()
        {
            JSONObject object = new JSONObject();
            try
            {
                object.putOpt("permissionName", getPermissionName());
                object.putOpt("permissionDesc", getPermissionDesc());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }
}
