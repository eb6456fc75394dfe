/*
 * Declares a conversion from a JSONObject to a result of type T.
 */
package app.net.request;

import org.json.JSONObject;

public interface JsonParser<T> {
    T parseJson(JSONObject jsonObject);
}
