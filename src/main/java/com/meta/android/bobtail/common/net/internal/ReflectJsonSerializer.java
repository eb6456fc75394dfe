/*
 * Serializes an object's own declared fields into a JSON object string by reflection. Failures are
 * caught per field, so one bad field does not stop the rest. A null object yields "{}".
 */
package com.meta.android.bobtail.common.net.internal;

import com.meta.android.bobtail.util.BobtailLog;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReflectJsonSerializer {

    public static String toJson(JsonTransfer jsonTransfer, Object object) {
        JSONObject jsonObject = new JSONObject();

        if (object == null) {
            return jsonObject.toString();
        }

        // getDeclaredFields omits inherited fields and includes static ones; field order in the
        // output is not guaranteed.
        Field[] fields = object.getClass().getDeclaredFields();
        if (fields.length > 0) {
            for (Field field : fields) {
                field.setAccessible(true);
                Class clazz = field.getType();
                try {
                    // Only int, long, float, double, their boxed types, String and List are
                    // written; any other field type is skipped silently. For example, int a = 1,
                    // String s = "x" and List l = [1, 2] give {"a":1,"s":"x","l":[1,2]}.
                    if (int.class.isAssignableFrom(clazz)) {
                        jsonObject.put(field.getName(), field.getInt(object));
                    } else if (Integer.class.isAssignableFrom(clazz)) {
                        // A null boxed or String value makes put remove the key, so that field is
                        // absent from the output.
                        jsonObject.put(field.getName(), field.get(object));
                    } else if (long.class.isAssignableFrom(clazz)) {
                        jsonObject.put(field.getName(), field.getLong(object));
                    } else if (Long.class.isAssignableFrom(clazz)) {
                        jsonObject.put(field.getName(), field.get(object));
                    } else if (float.class.isAssignableFrom(clazz)) {
                        // NaN or infinite values make put throw, and the field is omitted.
                        jsonObject.put(field.getName(), field.getFloat(object));
                    } else if (Float.class.isAssignableFrom(clazz)) {
                        jsonObject.put(field.getName(), field.get(object));
                    } else if (double.class.isAssignableFrom(clazz)) {
                        jsonObject.put(field.getName(), field.getDouble(object));
                    } else if (Double.class.isAssignableFrom(clazz)) {
                        jsonObject.put(field.getName(), field.get(object));
                    } else if (String.class.isAssignableFrom(clazz)) {
                        jsonObject.put(field.getName(), field.get(object));
                    } else if (List.class.isAssignableFrom(clazz)) {
                        // A null list throws in the loop, is caught below, and the field is
                        // omitted; elements are stored as they are.
                        List list = (List) field.get(object);
                        JSONArray jsonArray = new JSONArray();
                        for (Object o : list) {
                            jsonArray.put(o);
                        }
                        jsonObject.put(field.getName(), jsonArray);
                    }
                } catch (Exception e) {
                    BobtailLog.getInstance().d("JsonTransfer err", e);
                }
            }
        }
        return jsonObject.toString();
    }

}
