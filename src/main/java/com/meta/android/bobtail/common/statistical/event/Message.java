/*
 * Represents one stored report that failed to send, and manages its copy in the preferences store
 * named by SP_MESSAGE. Each message is keyed by a five-part string built from its failure time,
 * its destination and three param values, and the stored value is the params as JSON with the
 * destination added. listMessage reads every stored entry back, deletes malformed, expired or
 * unroutable ones, and returns the rest newest first. save and remove write and delete a single
 * entry by its key.
 */
package com.meta.android.bobtail.common.statistical.event;

import android.text.TextUtils;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Message {


    /**
     * Millisecond time of the last failed send; the setter changes it but not key, so save and
     * remove keep using the time given to the constructor.
     */
    private long lastFailureTime;
    private final String key;

    private final String destination;
    private Map<String, Object> params;

    /**
     * params must not be null here, because the key reads three entries from it; an absent entry
     * becomes the text "null" in the key through String.valueOf.
     */
    public Message(long lastFailureTime, String destination, Map<String, Object> params) {
        this.lastFailureTime = lastFailureTime;
        this.destination = destination;
        this.params = params;
        this.key = createKey(lastFailureTime, destination, String.valueOf(params.get(KEY_STATS_TYPE)), String.valueOf(params.get(KEY_AD_ID)), String.valueOf(params.get(KEY_DSP_ID)));
    }

    /**
     * parseKey accepts a key only when splitting on KEY_SEPARATOR gives exactly this many parts,
     * matching the five values createKey joins.
     */
    private static final int KEY_LENGTH = 5;
    private static final String KEY_SEPARATOR = "_";
    public static final String MESSAGE_TO_PLATFORM = "0";
    public static final String MESSAGE_TO_KIBANA = "1";

    public static final String SP_MESSAGE = "stats_message";
    public static final String KEY_STATS_TYPE = "statsType";
    private static final String KEY_AD_ID = "id";
    private static final String KEY_DSP_ID = "dspId";
    public static final String DESTINATION = "destination";


    /**
     * Joins the five values with underscores: time 1000, destination "0", type "s", id "a1" and
     * dspId "d2" give "1000_0_s_a1_d2". A value that itself holds an underscore yields more than
     * five parts, so parseKey rejects the key.
     */
    private String createKey(long lastFailureTime, String destination, String eventType, String adId, String reqDspId) {
        StringBuilder sbd = new StringBuilder();
        sbd.append(lastFailureTime);
        sbd.append(KEY_SEPARATOR);
        sbd.append(destination);
        sbd.append(KEY_SEPARATOR);
        sbd.append(eventType);
        sbd.append(KEY_SEPARATOR);
        sbd.append(adId);
        sbd.append(KEY_SEPARATOR);
        sbd.append(reqDspId);
        return sbd.toString();
    }

    /**
     * Orders later failure times first: with times 5 and 9, compare(msg5, msg9) returns 1, so msg9
     * sorts ahead. A null second argument sorts the first one ahead of it.
     */
    private static int compareMessages(Message arg1, Message arg2) {
        if (arg2 == null) {
            return -1;
        }
        if (arg2.lastFailureTime > arg1.lastFailureTime) {
            return 1;
        } else if (arg2.lastFailureTime < arg1.lastFailureTime) {
            return -1;
        }
        return 0;
    }

    public static int compareByLastFailureTime(Message arg1, Message arg2) {
        return compareMessages(arg1, arg2);
    }

    /**
     * Returns null when the store is empty, otherwise a list that may be empty once bad entries
     * are dropped. An entry is deleted from the store instead of returned if its key does not
     * parse, its time is more than three days old, its JSON fails to parse, or its destination is
     * neither MESSAGE_TO_PLATFORM nor MESSAGE_TO_KIBANA.
     */
    public static List<Message> listMessage() {
        Map<String, String> allMessage = (Map<String, String>) SharedPrefUtil.getAll(AdSdkConfigHolder.getInstance().getContext(), SP_MESSAGE);
        if (allMessage != null && allMessage.size() > 0) {
            List<Message> messages = new ArrayList<>();
            for (Map.Entry<String, String> kvEntry : allMessage.entrySet()) {
                String[] keys = parseKey(kvEntry.getKey());
                if (keys == null) {
                    SharedPrefUtil.remove(AdSdkConfigHolder.getInstance().getContext(), SP_MESSAGE, kvEntry.getKey());
                    continue;
                }
                try {
                    long lastFailureTime = Long.parseLong(keys[0]);
                    long expiredTime = System.currentTimeMillis() - lastFailureTime;
                    // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, three days, and fits in an int
                    // without overflow.
                    if (expiredTime > 3 * 24 * 60 * 60 * 1000) {
                        BobtailLog.getInstance().d("listMessage expired", kvEntry.getKey(), kvEntry.getValue(), lastFailureTime);
                        SharedPrefUtil.remove(AdSdkConfigHolder.getInstance().getContext(), SP_MESSAGE, kvEntry.getKey());
                        continue;
                    }
                    JSONObject object = new JSONObject(kvEntry.getValue());
                    Map<String, Object> paramsMap = new HashMap<>();
                    Iterator<String> jKeys = object.keys();
                    while (jKeys.hasNext()) {
                        String jKey = jKeys.next();
                        Object jValue = object.opt(jKey);
                        paramsMap.put(jKey, jValue);
                    }
                    // save added the destination to the JSON, so it is taken out here to leave the
                    // params as they were before saving; a non-string value makes the cast throw,
                    // and the catch deletes the entry.
                    String destination = (String) paramsMap.remove(DESTINATION);
                    if (!MESSAGE_TO_PLATFORM.equals(destination) && !MESSAGE_TO_KIBANA.equals(destination)) {
                        SharedPrefUtil.remove(AdSdkConfigHolder.getInstance().getContext(), SP_MESSAGE, kvEntry.getKey());
                        continue;
                    }
                    messages.add(new Message(lastFailureTime, destination, paramsMap));
                } catch (Exception e) {
                    BobtailLog.getInstance().d("listMessage error", kvEntry.getKey(), kvEntry.getValue(), e);
                    SharedPrefUtil.remove(AdSdkConfigHolder.getInstance().getContext(), SP_MESSAGE, kvEntry.getKey());
                }
            }
            Collections.sort(messages, Message::compareByLastFailureTime);
            return messages;
        }
        return null;
    }

    private static String[] parseKey(String key) {
        if (TextUtils.isEmpty(key) || !key.contains(KEY_SEPARATOR)) {
            return null;
        }
        String[] keys = key.split(KEY_SEPARATOR);
        if (keys.length != KEY_LENGTH) {
            return null;
        }
        return keys;
    }

    public String getDestination() {
        return destination;
    }

    public String getKey() {
        return key;
    }

    public long getLastFailureTime() {
        return lastFailureTime;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void remove() {
        SharedPrefUtil.remove(AdSdkConfigHolder.getInstance().getContext(), SP_MESSAGE, key);
    }

    public void save() {
        // A key that parseKey would reject is never written, so listMessage never has to delete
        // it.
        String[] keys = parseKey(key);
        if (keys == null) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // Writes the destination into the params map itself, so the caller's map gains a
        // DESTINATION entry; listMessage strips it again when reading back.
        params.put(DESTINATION, this.destination);
        JSONObject jsonObject = new JSONObject(params);
        SharedPrefUtil.saveString(AdSdkConfigHolder.getInstance().getContext(), SP_MESSAGE, key, jsonObject.toString());
    }

    public void setLastFailureTime(long lastFailureTime) {
        this.lastFailureTime = lastFailureTime;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "Message{" +
                "lastFailureTime=" + lastFailureTime +
                ", key='" + key + '\'' +
                ", destination='" + destination + '\'' +
                ", params=" + params +
                '}';
    }
}
