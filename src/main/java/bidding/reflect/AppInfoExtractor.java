/*
 * Pulls app and video details out of a loaded SDK ad object by following a fixed chain of declared
 * field names with reflection, for use as report tags. extractAppInfo gathers the tag and request
 * ids, app fields parsed from a JSON string, display texts, and the video URL and checksum, then
 * replaces null or empty values with empty strings. getFieldValue caches Field lookups in a static
 * map shared by all callers. Nothing is read while enabled is false.
 */
package bidding.reflect;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class AppInfoExtractor {
    /**
     * Keyed by canonical class name followed directly by field name, for example x.y.Zzx for field
     * zx on class x.y.Z.
     */
    public final static HashMap FIELD_CACHE = new HashMap();
    /**
     * Holds each class passed to getFieldValue, keyed by its canonical name.
     */
    public final static HashMap APP_CLASS_CACHE = new HashMap();
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final class AppInfoHolder {
        @SuppressLint({"StaticFieldLeak"})
        public static final AppInfoExtractor instance = new AppInfoExtractor();
    }


    public static Object getFieldValue(Object target, String fieldName) {
        Object value = null;

        try {
            Class targetClass = null;
            if (target != null) {
                targetClass = target.getClass();
                APP_CLASS_CACHE.put(targetClass.getCanonicalName(), targetClass);
            }

            // Cached fields are keyed by class name plus field name
            Field field = (Field)FIELD_CACHE.get(targetClass.getCanonicalName() + fieldName);
            // getDeclaredField sees only fields declared on the exact runtime class, not inherited
            // ones. A null target leaves targetClass null, the key building above throws, and null
            // is returned.
            if (field == null) {
                field = targetClass.getDeclaredField(fieldName);
                FIELD_CACHE.put(targetClass.getCanonicalName() + fieldName, field);
            }

            field.setAccessible(true);
            value = field.get(target);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return value;
    }


    public final HashMap extractAppInfo(Object target) {
        HashMap result = new HashMap();
        if (!this.enabled.get()) {
            return result;
        } else {
            try {
                Object material = getFieldValue(target, "zx");
                if (material != null) {
                    Object tags = getFieldValue(material, "qt");
                    if (tags != null) {
                        try {
                            // The tags object must be a HashMap; otherwise the cast fails inside
                            // this try and both ids are left out.
                            HashMap tagMap = (HashMap)tags;
                            result.put("tt_tag_id", tagMap.get("tag_id"));
                            result.put("tt_request_id", tagMap.get("request_id"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Object appJson = getFieldValue(material, "wf");
                    if (appJson != null) {
                        try {
                            // The JSON value must be a String; optString gives an empty string for
                            // a missing key.
                            JSONObject appObject = new JSONObject((String)appJson);
                            result.put("app_name", appObject.optString("app_name"));
                            result.put("app_pkg_name", appObject.optString("package_name"));
                            result.put("app_version", appObject.optString("app_version"));
                            result.put("developer_name", appObject.optString("developer_name"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    result.put("app_des", (String)getFieldValue(material, "r"));
                    result.put("app_title", (String)getFieldValue(material, "s"));
                    result.put("button_text", (String)getFieldValue(material, "ei"));
                    // String.valueOf turns a null mx value into the text null, which the empty
                    // check below does not replace.
                    if (TextUtils.isEmpty((CharSequence)result.get("app_name"))) {
                        result.put("app_name", String.valueOf(getFieldValue(material, "mx")));
                    }

                    Object video = getFieldValue(material, "vs");
                    // A null vs makes this lookup return null, so the video fields are skipped.
                    video = getFieldValue(video, "j");
                    if (video != null) {
                        result.put("ad_video_url", (String)getFieldValue(video, "lg"));
                        result.put("ad_video_md5", (String)getFieldValue(video, "pa"));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // put only replaces values of existing keys, which is not a structural change, so
            // calling it while iterating keySet does not throw ConcurrentModificationException.
            Iterator iterator = result.keySet().iterator();
            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                if (TextUtils.isEmpty((CharSequence)result.get(key))) {
                    result.put(key, "");
                }
            }

            return result;
        }
    }


}
