package app.mgs.callback;

import com.meta.biz.mgs.data.model.MGSMessage;

import java.util.List;

/**
 * Supplies the room messages to show and receives text as a single string argument per call.
 */
public interface MgsTextListener {
    List<MGSMessage> getMessages();

    void onText(String text);
}
