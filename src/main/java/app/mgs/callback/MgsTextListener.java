package app.mgs.callback;

import com.meta.biz.mgs.data.model.MGSMessage;

import java.util.List;

/**
 * Supplies the room messages to show and receives taps on a message's sender.
 */
public interface MgsTextListener {
    List<MGSMessage> getMessages();

    /** A tap on the sender of a room message (ActivityResultDispatcher): [userId] is the sender's imUser id. */
    void onUserClick(String userId);
}
