/*
 * Keeps the state of ImInteractor.deleteFriend across its suspension points: the interactor, a
 * saved string and the conversation type. Each resumption stores the incoming value and re-enters
 * deleteFriend with this object.
 */
package com.meta.box.data.interactor;

import com.ly123.tes.mgs.metacloud.model.Conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.ImInteractor", f = "ImInteractor.kt", l = {350, 352}, m = "deleteFriend")
public final class DeleteFriendContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImInteractor savedInteractor;

    public String savedText;

    public Conversation.ConversationType conversationType;

    public final ImInteractor owner;

    public DeleteFriendContinuation(ImInteractor imInteractor, Continuation<? super DeleteFriendContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = imInteractor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells deleteFriend this is a resumption, while the low bits keep the state
        // to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteFriend(null, null, this);
    }
}
