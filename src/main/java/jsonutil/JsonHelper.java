/*
 * Both helpers ignore their arguments and always return null, whatever JsonTransact or JSONArray
 * is passed.
 */
package jsonutil;

import com.meta.android.bobtail.manager.bean.base.JsonTransact;

import org.json.JSONArray;

public final class JsonHelper {

    public static Object parseValue(JsonTransact transact, JSONArray array) {
        return null;
    }

    public static JSONArray toJsonArray(JsonTransact jsonTransact) {
        return null;
    }
}
