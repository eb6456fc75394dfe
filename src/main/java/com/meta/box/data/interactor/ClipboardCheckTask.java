/*
 * Reads the first item of the primary clipboard clip as text and searches it for any string in the
 * JSON list stored under config id 8021 in the config interactor's LiveData. A match launches a
 * ClipDataSyncCoroutine with that text on a new MainScope. create and invoke only build a fresh
 * instance bound to the same interactor and run its invokeSuspend with Unit. An absent context,
 * clip or text, a missing config, unparsable JSON or no match all end with Unit and nothing
 * launched.
 */
package com.meta.box.data.interactor;

import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.meta.box.data.model.ttai.TTaiConfig;
import com.meta.box.util.GsonUtil;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.Logger2;
import logging.LogTree;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

/**
 * Runs once per resume of ShareLeCoinInteractor: it reads the clipboard text and, if the text matches
 * a rule from the remote config, starts a clipboard sync. There are no suspension points, so it
 * finishes in one pass.
 */
@DebugMetadata(c = "com.meta.box.data.interactor.AppShareInteractor$onResume$1", f = "AppShareInteractor.kt", l = {}, m = "invokeSuspend")
public final class ClipboardCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the app context, the config interactor and the owner for the sync coroutine; create
    // copies this reference into each new instance.
    public final ShareLeCoinInteractor interactor;

    public ClipboardCheckTask(ShareLeCoinInteractor shareInteractor, Continuation<? super ClipboardCheckTask> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = shareInteractor;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        // A new instance is built for each start so each run keeps its own state; the receiver
        // scope is not kept.
        return (Continuation<Unit>) (Continuation) new ClipboardCheckTask(this.interactor, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // The receiver is cast to CoroutineScope and the body runs at once with Unit, because
        // there is no earlier result to resume with.
        return ((ClipboardCheckTask) (Object) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawData) {
        // A failed resume value is rethrown before any clipboard access.
        ResultKt.throwOnFailure(rawData);
        ShareLeCoinInteractor shareInteractor = this.interactor;
        // Stays empty when the context is null, so the config lookup below is skipped.
        String clipboardContent = "";
        if (shareInteractor.getAppContext() != null) {
            Object errorResult;
            // Any Throwable while reading the clipboard becomes a Result.Failure here, and the
            // Failure is swapped for the empty default below.
            try {
                ClipboardManager clipboardManager = (ClipboardManager) shareInteractor.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                int itemCount = 0;
                // A missing service or no primary clip gives empty text.
                if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
                    errorResult = "";
                } else {
                    ClipData primaryClipData = clipboardManager.getPrimaryClip();
                    if (primaryClipData != null) {
                        itemCount = primaryClipData.getItemCount();
                    }
                    // Only item 0 is read, so a clip whose item count is 0 gives empty text even
                    // if getPrimaryClip returned an object.
                    if (itemCount <= 0 || primaryClipData == null) {
                        errorResult = "";
                    } else {
                        ClipData.Item item = primaryClipData.getItemAt(0);
                        CharSequence charSequenceText;
                        // An item whose getText is null, such as a non-text item, gives empty
                        // text.
                        if (item == null || (charSequenceText = item.getText()) == null) {
                            errorResult = "";
                        } else {
                            errorResult = charSequenceText.toString();
                        }
                    }
                }
            } catch (Throwable throwable) {
                errorResult = ResultKt.createFailure(throwable);
            }
            // After this swap errorResult can only be a String, so the cast below cannot fail.
            if (errorResult instanceof Result.Failure) {
                errorResult = clipboardContent;
            }
            clipboardContent = (String) errorResult;
        }
        LogTree logTree = Logger2.logTree;
        logTree.i("剪贴板的内容： " + clipboardContent);
        // Empty text returns before any config or JSON work.
        if (!clipboardContent.isEmpty()) {
            logTree.i("checkClipdataText=== " + clipboardContent);
            // Reads the LiveData's current value once without observing; a null value leaves
            // configValue null.
            List<TTaiConfig> ttaiConfigList = (List) shareInteractor.getTtaiInteractor().getConfigsLiveData().getValue();
            String configValue;
            if (ttaiConfigList != null) {
                Iterator<TTaiConfig> iterator = ttaiConfigList.iterator();
                Object candidate;
                // Linear search for the first config whose id is 8021; if none has it, candidate
                // ends as null.
                while (true) {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                    if (((TTaiConfig) candidate).getId() == 8021) {
                        break;
                    }
                }
                TTaiConfig tTaiConfig = (TTaiConfig) candidate;
                if (tTaiConfig != null) {
                    configValue = tTaiConfig.getValue();
                } else {
                    configValue = null;
                }
            } else {
                configValue = null;
            }
            Object parsed;
            try {
                // Gson returns null for a null string, and a parse error is logged and also gives
                // null, so in both cases no rule is checked.
                parsed = GsonUtil.gson.fromJson(configValue, List.class);
            } catch (Exception e) {
                Logger2.logTree.error(e, "GsonUtil gsonSafeParse");
                parsed = null;
            }
            List<String> urlRuleList = (List<String>) parsed;
            boolean clipdataValid = false;
            if (urlRuleList != null) {
                Iterator<String> iterator2 = urlRuleList.iterator();
                while (true) {
                    if (iterator2.hasNext()) {
                        Object urlRule = iterator2.next();
                        // Case-sensitive substring test, and the first hit stops the loop: text
                        // "code ABC123" with rules ["XYZ", "ABC"] fails on "XYZ" and matches on
                        // "ABC".
                        if (StringsKt.contains(clipboardContent, (String) urlRule, false)) {
                            logTree.i("checkClipdataText==in rule---");
                            clipdataValid = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (clipdataValid) {
                ShareLeCoinInteractor shareInteractor2 = this.interactor;
                final String clipText = clipboardContent;
                // launch returns at once; the sync runs later on a new MainScope that is not a
                // child of this coroutine, so cancelling this task does not cancel it.
                BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ClipDataSyncCoroutine(shareInteractor2, clipText).run(continuation));
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
