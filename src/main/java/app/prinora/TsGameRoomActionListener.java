/*
 * Callbacks for room list actions: copying a room code, editing or selecting a room, and
 * refreshing.
 */
package app.prinora;

import com.meta.box.data.model.game.room.TSGameRoom;

public interface TsGameRoomActionListener {
    void onRoomCodeCopied(String roomCode);

    void onRoomEdited(TSGameRoom room);

    void onRoomSelected(TSGameRoom room);

    void refresh();
}
