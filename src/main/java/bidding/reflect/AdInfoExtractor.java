/*
 * Reads selected fields from an SDK ad object's mAdInfo member by reflection and returns them as a
 * map from report keys to string values. extractAdInfo walks the section names in
 * AdKeys.adInfoKeys. For each known section it uses an AdKeys map that pairs source field names
 * with output keys: base and conversion info are read through nested classes, and material info
 * through the first element of its first non-empty list field. collectFields does the per-field
 * work on all three paths. While enabled is false the result is an empty map, and lookup errors
 * are printed and skipped, not thrown.
 */
package bidding.reflect;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import installation.ReflectionUtils;

import ad.keys.AdKeys;

public final class AdInfoExtractor {
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final class AdInfoHolder {
        @SuppressLint("StaticFieldLeak")
        public static final AdInfoExtractor instance = new AdInfoExtractor();
    }

    public static Object getFieldValue(Object target, String fieldName) {
        Object value = null;

        try {
            Field field = ReflectionUtils.findField(ReflectionUtils.classOf(target), fieldName);
            field.setAccessible(true);
            value = field.get(target);
        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Looks up each keyMap key as a field of targetClass and stores the field's value under the
     * mapped output key, as its toString or an empty string when null; a key whose lookup throws
     * is left out. For example, entry (price, ad_price) with a price field holding 5 gives
     * ad_price -> 5. A null or empty keyMap gives an empty map.
     */
    public static HashMap collectFields(Class targetClass, Object target, HashMap keyMap) {
        HashMap result = new HashMap();
        if (keyMap != null && !keyMap.isEmpty()) {
            Iterator iterator = keyMap.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                System.out.print(key);
                System.out.print((String)keyMap.get(key));

                try {
                    Field field = ReflectionUtils.findField(targetClass, key);
                    field.setAccessible(true);
                    field.get(target);
                    result.put(keyMap.get(key), field.get(target) != null ? field.get(target).toString() : "");
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static HashMap collectInnerClassFields(Object target, String name, HashMap keyMap) {
        HashMap result = new HashMap();

        try {

            // Each nested class whose name contains name, ignoring case, supplies the field
            // lookup, while the values come from the target's own field called name.
            for (Class<?> field : ReflectionUtils.classOf(target).getDeclaredClasses()) {
                if (field.getName().toLowerCase().contains(name.toLowerCase())) {
                    result.putAll(collectFields(field, getFieldValue(target, name), keyMap));
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the key-mapped fields of the first element of the first declared List field that is
     * non-empty; empty lists are passed over. If none qualifies, or any reflective step throws,
     * the result is empty.
     */
    public static HashMap collectListFields(Object target, HashMap<String, String> keyMap) {
        HashMap result = new HashMap();

        try {
            Field[] fields = target.getClass().getDeclaredFields();
            int fieldCount = fields.length;

            for(int index = 0; index < fieldCount; ++index) {
                Field field = fields[index];
                field.setAccessible(true);
                // Only fields declared exactly as List with a type argument qualify; a field
                // declared as ArrayList does not.
                if (field.getType() == List.class && field.getGenericType() instanceof ParameterizedType) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }

                    Object list = field.get(target);
                    Class listClass = list.getClass();
                    listClass.toString();
                    // size and get are found with getDeclaredMethod on the list's runtime class,
                    // so that class must declare them itself; otherwise the exception ends the
                    // scan with an empty result.
                    Method method = listClass.getDeclaredMethod("size");
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }

                    Object size = method.invoke(field.get(target));
                    if ((Integer)size > 0) {
                        method = listClass.getDeclaredMethod("get", Integer.TYPE);
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }

                        list = method.invoke(field.get(target), 0);
                        HashMap firstItemFields = new HashMap();

                        try {
                            firstItemFields.putAll(collectFields(ReflectionUtils.classOf(list), list, keyMap));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Returns at once, so later list fields are never read.
                        return firstItemFields;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public final HashMap extractAdInfo(Object target) {
        HashMap result = new HashMap();
        if (!this.enabled.get()) {
            return result;
        } else {
            try {
                Object adInfo = getFieldValue(target, "mAdInfo");
                if (adInfo != null) {
                    // A section that is none of the three known names keeps kind -1 and adds
                    // nothing; a later section overwrites an earlier one's output keys when they
                    // clash.
                    String[] sections = AdKeys.adInfoKeys.toArray(new String[0]);
                    int sectionCount = sections.length;

                    for(int index = 0; index < sectionCount; ++index) {
                        int kind = -1;
                        // The hash is compared first and equals confirms the name, so a colliding
                        // hash cannot select the wrong section.
                        switch(sections[index].hashCode()) {
                            case -1858534937:
                                if (sections[index].equals("adConversionInfo")) {
                                    kind = 1;
                                }
                                break;
                            case 399027298:
                                if (sections[index].equals("adBaseInfo")) {
                                    kind = 0;
                                }
                                break;
                            case 1273271864:
                                if (sections[index].equals("adMaterialInfo")) {
                                    kind = 2;
                                }
                        }

                        switch(kind) {
                            case 0:
                                result.putAll(collectInnerClassFields(adInfo, "adBaseInfo", AdKeys.AdFieldKeys.adFieldKeyMap));
                                break;
                            case 1:
                                result.putAll(collectInnerClassFields(adInfo, "adConversionInfo", AdKeys.H5Keys.h5UrlKeyMap));
                                break;
                            case 2:
                                // Material info is read straight from the adMaterialInfo field,
                                // not through a nested class, and its values come from its first
                                // non-empty list.
                                Object materialInfo = getFieldValue(adInfo, "adMaterialInfo");
                                result.putAll(collectListFields(materialInfo, AdKeys.VideoFieldKeys.videoUrlKeyMap));
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return result;
        }
    }


}
