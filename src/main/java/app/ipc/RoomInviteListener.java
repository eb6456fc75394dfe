/*
 * Callback contract for a room invite, carrying its type, game, room, inviter and package.
 */
package app.ipc;

public interface RoomInviteListener {

    void onRoomInvite(int type, String gameId, String roomIdFromCp, String inviteOpenId, String gamePkg);
}
