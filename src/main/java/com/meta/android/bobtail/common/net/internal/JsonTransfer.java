package com.meta.android.bobtail.common.net.internal;

import org.json.JSONObject;

/**
 * A request parameter block that writes itself as JSON: transact() by hand-picked keys,
 * transact(parent) by reflection over the object's fields (ReflectJsonSerializer).
 */
public interface JsonTransfer {

    String transact(Object parent);

    JSONObject transact();
}
