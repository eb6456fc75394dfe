/*
 * Adapts the IM SDK's send callback to a four-argument Kotlin function, reporting each outcome as
 * (converted message, success flag, code, description).
 */
package app.chat.helper;

import app.core.MetaMessageUtils;

import com.ly123.tes.mgs.metacloud.model.Message;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class MessageSendCallback implements V2TIMSendCallback<V2TIMMessage> {
    /**
     * The wildcards are cast away so invoke can take concrete arguments; this only narrows what
     * the caller's function already accepts.
     */
    public final Function4<Message, Boolean, Integer, String, Unit> callback;
    public final V2TIMMessage message;
    public MessageSendCallback(
            Function4<? super Message, ? super Boolean, ? super Integer, ? super String, Unit> callback,
            V2TIMMessage message
    ){
        //noinspection unchecked
        this.callback = (Function4<Message, Boolean, Integer, String, Unit>) callback;
        this.message = message;
    }

    @Override
    public void onError(int code, String desc) {
        // Failure converts the message given at construction, not one from the SDK; a null message
        // is passed on as null, and a null callback means nothing is reported.
        if(callback != null)callback.invoke(message == null ? null : MetaMessageUtils.toMessage(message), false,code,desc);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {
        // Success always reports code 200 with a null description and converts the message the SDK
        // hands back.
        if(callback != null)callback.invoke(v2TIMMessage == null ? null : MetaMessageUtils.toMessage(v2TIMMessage),true,200,null);
    }
}
