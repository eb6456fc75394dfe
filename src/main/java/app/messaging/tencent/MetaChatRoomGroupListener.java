/*
 * Receives custom group data from the Tencent IM SDK, decodes the bytes as UTF-8, and hands the
 * text with its key to each registered chat room system listener; null data is dropped without
 * logging.
 */
package app.messaging.tencent;

import logging.Logger2;

import com.ly123.tes.mgs.metacloud.IChatRoomSystemListener;
import com.tencent.imsdk.v2.V2TIMGroupListener;

import kotlin.text.Charsets;

public final class MetaChatRoomGroupListener extends V2TIMGroupListener {
    @Override
    public final void onReceiveRESTCustomData(String s, byte[] bytes) {
        if(bytes == null) return;
        Logger2.INSTANCE.log("metaCloud_onReceiveRESTCustomData " + s + "  " + new String(bytes, Charsets.UTF_8));
        for (IChatRoomSystemListener listener : TencentClientKt.chatRoomSystemListeners) {
            listener.onReceiveRESTCustomData(s,new String(bytes,Charsets.UTF_8));
        }
    }
}
