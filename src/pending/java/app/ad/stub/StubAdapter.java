package app.ad.stub;

import audioroom.AudioRoomListener;

/**
 * Declares no members, so it compiles only while AudioRoomListener has no abstract methods.
 */
public final class StubAdapter implements AudioRoomListener {

}
