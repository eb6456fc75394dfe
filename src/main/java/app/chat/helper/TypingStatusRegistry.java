/*
 * Keeps one static, mutable list of typing-status listeners that every caller shares.
 */
package app.chat.helper;

import com.ly123.tes.mgs.metacloud.ITypingStatusListener;

import java.util.ArrayList;

public final class TypingStatusRegistry {
    public static final ArrayList<ITypingStatusListener> listeners = new ArrayList<>();
}
