/*
 * Adapts a Tencent IM single-conversation request to a Kotlin function that takes a
 * MetaConversation. Success converts the result, or passes null when the SDK returns none; an
 * error is only logged and the function is not invoked.
 */
package app.messaging.tencent;

import app.core.MetaMessageUtils;
import logging.Logger2;

import com.ly123.tes.mgs.metacloud.message.MetaConversation;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MetaConversationCallback implements V2TIMValueCallback<V2TIMConversation> {
    public final Function1<MetaConversation, Unit> callback;

    public MetaConversationCallback(Function1<? super MetaConversation, Unit> callback) {

        this.callback = (Function1<MetaConversation, Unit>) callback;
    }

    @Override
    public final void onError(int code, String desc) {
        Logger2.INSTANCE.log("getConversation " + code + " " + desc);
    }

    @Override
    public final void onSuccess(V2TIMConversation data) {
        // A null callback makes success a no-op.
        if (callback != null) {
            callback.invoke(data != null ? MetaMessageUtils.toMetaConversation(data) : null);
        }
    }
}
