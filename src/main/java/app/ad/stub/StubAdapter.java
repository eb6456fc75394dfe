/*
 * Declares no members, so all of its AudioRoomListener behaviour comes from the interface.
 */
package app.ad.stub;

import audio.AudioRoomListener;

public final class StubAdapter implements AudioRoomListener {

}
