/*
 * Fills plain Java objects from org.json objects by reflection, matching each field declared on
 * the object's own class (not inherited ones) to the JSON key of the same name. parseObj handles
 * String, int, long, double and boolean fields, plus List fields. Lists of objects go through
 * parseObjArray, which calls parseObj for each element, and List<String> goes through
 * parseStringArray.
 */
package com.meta.android.bobtail.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtisl {

    public static <T> T parseObj(T obj, JSONObject jsonObject) {
        // A null JSON object leaves obj unchanged and returns it.
        if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
            final Field[] parames = obj.getClass().getDeclaredFields();
            if (parames.length > 0) {
                try {
                    // The outer try wraps the whole loop, so an exception while setting a non-list
                    // field stops the remaining fields; fields already set keep their values. List
                    // errors are caught inside, so only that field is skipped.
                    for (Field field : parames) {
                        field.setAccessible(true);
                        Class<?> type = field.getType();
                        Type t = field.getGenericType();
                        // Raw List fields without a type argument are skipped, and a missing or
                        // empty array leaves the field as it was.
                        if (List.class.isAssignableFrom(type)) {
                            if (t instanceof ParameterizedType) {//List<Object> 这种表达形势的
                                JSONArray jsonArray = jsonObject.optJSONArray(field.getName());
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                                    try {
                                        // For a nested generic such as List<List<String>>, args[0]
                                        // is a ParameterizedType, so this cast throws; the
                                        // exception is caught and the field stays unset.
                                        Class<?> clss = (Class<?>) args[0];
                                        if (String.class.isAssignableFrom(clss)) {
                                            field.set(obj, parseStringArray(jsonArray));
                                        } else {
                                            field.set(obj, parseObjArray(clss.newInstance(), jsonArray));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (String.class.isAssignableFrom(type)) {
                            // A missing key writes the opt default over the field: "" for String,
                            // 0 for int and long, NaN for double, false for boolean. Boxed types
                            // such as Integer match none of these checks and are left untouched.
                            field.set(obj, jsonObject.optString(field.getName()));
                        } else if (int.class.isAssignableFrom(type)) {
                            field.set(obj, jsonObject.optInt(field.getName()));
                        } else if (long.class.isAssignableFrom(type)) {
                            field.set(obj, jsonObject.optLong(field.getName()));
                        } else if (double.class.isAssignableFrom(type)) {
                            field.set(obj, jsonObject.optDouble(field.getName()));
                        } else if (boolean.class.isAssignableFrom(type)) {
                            field.set(obj, jsonObject.optBoolean(field.getName()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }

    /**
     * The passed obj becomes element 0 and each later element is a fresh instance from the no-arg
     * constructor, e.g. a 3-element array yields [obj, new, new]. A null or empty array returns
     * null, not an empty list.
     */
    public static <T> List<T> parseObjArray(T obj, JSONArray jsonArray) {
        if (null != jsonArray && jsonArray.length() > 0) {
            List<T> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object result = obj;
                if (i > 0) {
                    try {
                        result = obj.getClass().newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // optJSONObject gives null for a non-object entry; parseObj then returns the
                // instance unchanged, and it is still added.
                result = parseObj(result, jsonArray.optJSONObject(i));
                list.add((T) result);
            }
            return list;
        }
        return null;
    }

    /**
     * A null or empty array returns null; otherwise each entry is read by index with optString.
     */
    public static List<String> parseStringArray(JSONArray jsonArray) {
        if (null != jsonArray && jsonArray.length() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }
            return list;
        }
        return null;
    }

}
