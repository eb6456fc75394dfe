/*
 * Host for a message panel: it supplies the current Activity, an untyped extras map and the MGS
 * messages, and takes the panel's user actions and its enabled state.
 */
package app.mgs.callback;

import android.app.Activity;

import com.meta.biz.mgs.data.model.MGSMessage;

import java.util.HashMap;
import java.util.List;

public interface MgsMessageHost {
    Activity getCurrentActivity();

    HashMap getExtras();

    List<MGSMessage> getMessages();

    void onClear();

    void onEdit(String text);

    void onScroll();

    void onSelect(int position);

    void onSend(String text);

    void onStart();

    void setEnabled(boolean enabled);
}
