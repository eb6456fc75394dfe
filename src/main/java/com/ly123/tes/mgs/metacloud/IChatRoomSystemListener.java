package com.ly123.tes.mgs.metacloud;

/**
 * Custom data the server pushes to a chat room, decoded as text.
 */
public interface IChatRoomSystemListener {
    void onReceiveRESTCustomData(String roomId, String customData);
}
