/*
 * Holds the parameter map and a weak reference to the host Activity for pages, with a lookup that
 * returns a parameter only when its runtime class matches exactly.
 */
package ui.page;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivityHolder {
	public Map<String, Object> params;
	public WeakReference<Activity> activityRef;

	/**
	 * Returns null for an empty key, a null or empty map, a missing or null value, or a subclass
	 * instance, since the class must equal typeClass.
	 */
	public final Object getTypedParam(Class typeClass, String key) {
		Map<String, Object> valuesMap = params != null ? params : new HashMap<>();

		if (TextUtils.isEmpty(key)) {
			return null;
		} else if (valuesMap.isEmpty()) {
			return null;
		} else {
			Object value = null;
			if (valuesMap.containsKey(key)) {
				Object valueInObject = valuesMap.get(key);
				if (valueInObject != null && valueInObject.getClass() == typeClass) {
					value = typeClass.cast(valueInObject);
				}
			}
			return value;
		}
	}

	/**
	 * The default's class picks the type, so an Integer default returns a stored Integer; a null
	 * default throws NullPointerException.
	 */
	public final Object getParamOrDefault(Serializable defaultValue, String key) {
		Object param = getTypedParam(defaultValue.getClass(), key);
		return param != null ? param : defaultValue;
	}

	@Nullable
	public final Activity getActivity2() {
		return activityRef != null ? activityRef.get() : null;
	}
}
