/*
 * Reads private fields of a BaseKSAd by reflection and flattens selected ones into a
 * string-to-string map. collectAdInfo fetches the ad's mAdInfo field and walks AdKeys.adInfoKeys.
 * Each of the three recognised names is sent either to extractInnerClassFields, which matches a
 * declared nested class by name, or to extractFirstListItemFields, which uses element 0 of the
 * first non-empty List field. Both end in extractFields, which renames each source field to its
 * output key. Nothing is collected until the singleton's shared enabled flag, which starts false,
 * is set.
 */
package ads.info;

import android.annotation.SuppressLint;

import ad.keys.AdKeys;

import com.kwad.sdk.api.BaseKSAd;

import installation.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告信息收集和转换
 */
@SuppressWarnings("unused")
public final class AdInfoCollector {

    /**
     * Lazy-holder singleton: INSTANCE is created when Holder is first accessed.
     */
    public static final class Holder {
        @SuppressLint("StaticFieldLeak")
        public static final AdInfoCollector INSTANCE = new AdInfoCollector();
    }

    /**
     * Gate checked by collectAdInfo; while false, every call returns an empty map.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Finds the field through ReflectionUtils on the object's class and returns null when lookup
     * or access fails, so callers cannot tell a missing field from a field holding null.
     */
    static public Object getFieldValue(Object obj, String fieldName) {
        try {
            Field field = ReflectionUtils.findField(ReflectionUtils.classOf(obj), fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * keyMap maps source field name to output key; e.g. {"title":"ad_title"} with title null
     * yields {"ad_title":""}. Fields that are not found are logged and skipped, and a null or
     * empty keyMap yields an empty map.
     */
    static public HashMap extractFields(Class clazz, Object obj, HashMap<String, String> keyMap) {
        HashMap<String, String> result = new HashMap();
        if (keyMap != null && !keyMap.isEmpty()) {
            for (String key : keyMap.keySet()) {
                System.out.print(key);
                System.out.print(keyMap.get(key));
                try {
                    Field field = ReflectionUtils.findField(clazz, key);
                    field.setAccessible(true);
                    field.get(obj);
                    // Null values become "" and others go through toString, so the result never
                    // holds a null value.
                    result.put(keyMap.get(key), field.get(obj) == null ? "" : field.get(obj).toString());
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * A nested class qualifies when its name contains innerClassType, ignoring case. The value is
     * then read from the field named exactly innerClassType on obj, so if several nested classes
     * match, that one value is extracted once per class and the results merged.
     */
    static public HashMap<String, String> extractInnerClassFields(Object obj, String innerClassType, HashMap<String, String> culcKeyMap) {
        HashMap<String, String> output = new HashMap<>();
        try {
            Class<?> clazz = ReflectionUtils.classOf(obj);
            // -------class方式(obf)获取innerClass-------
            Class[] clazzArr = clazz.getDeclaredClasses();
            for (Class cls : clazzArr) {
                if (!cls.getName().toLowerCase().contains(innerClassType.toLowerCase())) {
                    continue;
                }
                Object innerValue = getFieldValue(obj, innerClassType);
                if (innerValue == null) {
                    continue;
                }
                output.putAll(extractFields(cls, innerValue, culcKeyMap));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Scans obj's declared fields in declaration order for a field whose declared type is exactly
     * List with a type argument, and returns the mapped fields of element 0 of the first such list
     * that is non-empty. Empty lists are skipped, and any exception yields an empty map.
     */
    static public HashMap<String, String> extractFirstListItemFields(Object obj, HashMap<String, String> keyMap) {
        HashMap<String, String> result = new HashMap();
        try {
            // -------内联方式获取FiledList类型-------
            for (Field f : obj.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.getType() == List.class && f.getGenericType() instanceof ParameterizedType) {
                    if (!f.isAccessible()) f.setAccessible(true);

                    //获取listClass
                    Class<?> listClass = f.get(obj).getClass();
                    listClass.toString();

                    //判断size
                    Method sizeMethod = listClass.getDeclaredMethod("size");
                    if (!sizeMethod.isAccessible()) sizeMethod.setAccessible(true);
                    int size = (int) sizeMethod.invoke(f.get(obj));
                    if (size > 0) {
                        // 获取第一个自定义类对象
                        Method getListMethod = listClass.getDeclaredMethod("get", int.class);
                        if (!getListMethod.isAccessible()) getListMethod.setAccessible(true);
                        Object firstItemInClass = getListMethod.invoke(f.get(obj), 0);
                        //一些自定义数据转换
                        HashMap<String, String> innerClassMap = new HashMap();

                        try {
                            // 从对象item中提取undifined普通类名获取（被obf类）
                            innerClassMap.putAll(extractFields(ReflectionUtils.classOf(firstItemInClass), firstItemInClass, keyMap));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        return innerClassMap;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final boolean isEnabled() {
        return enabled.get();
    }

    public static final int NONE = 0;

    /**
     * Order matters: the disabled check comes first, so a disabled collector given null returns an
     * empty map, while an enabled one returns null for a null ad or for any Throwable. When groups
     * share an output key, the later group overwrites the earlier value.
     */
    public final HashMap<String, String> collectAdInfo(final BaseKSAd baseKSAd) {
        final HashMap<String, String> result = new HashMap<>();
        if (!isEnabled()) {
            return result;
        }
        if (baseKSAd == null) {
            return null;
        }

        try {
            Object mAdInfo = getFieldValue(baseKSAd, "mAdInfo");
            if (mAdInfo != null) {
                for (String filedName : AdKeys.adInfoKeys) {
                    // Names other than the three groups keep -1 and fall through to default,
                    // contributing nothing.
                    int innerFiledType = -1;
                    switch (filedName) {
                        case "adBaseInfo":
                            innerFiledType = 0;
                            break;
                        case "adConversionInfo":
                            innerFiledType = 1;
                            break;
                        case "adMaterialInfo":
                            innerFiledType = 2;
                            break;
                    }
                    switch (innerFiledType) {
                        case 0:
                            result.putAll(extractInnerClassFields(mAdInfo, "adBaseInfo", AdKeys.AdFieldKeys.adFieldKeyMap));
                            break;
                        case 1:
                            result.putAll(extractInnerClassFields(mAdInfo, "adConversionInfo", AdKeys.H5Keys.h5UrlKeyMap));
                            break;
                        case 2:
                            // adMaterialInfo is read as a field of mAdInfo; if it is null, the
                            // callee catches the resulting exception and adds nothing.
                            result.putAll(extractFirstListItemFields(getFieldValue(mAdInfo, "adMaterialInfo"), AdKeys.VideoFieldKeys.videoUrlKeyMap));
                            break;

                        default:
                            break;
                    }
                }
            }

        } catch (Throwable error) {
            error.printStackTrace();
            return null;
        }

        return result;
    }
}
