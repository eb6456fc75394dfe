/*
 * Combines a DataResult with a Pair into a new Pair of that DataResult and the given pair's second
 * element, logging both inputs. It is a three-argument suspend lambda whose invoke builds a new
 * instance bound to the given continuation. invoke stores the two values in that instance's fields
 * and runs invokeSuspend at once, which never suspends and returns the new Pair as its result.
 */
package app.editor.tab;

import com.meta.box.data.base.DataResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import logging.Logger2;

@DebugMetadata(c = "com.meta.box.ui.editor.tab.EditorMainViewModel$initViewModel$1", f = "EditorMainViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitViewModelCollector extends SuspendLambda implements Function3 {
    public DataResult dataResult;
    public Pair pair;

    public InitViewModelCollector(Continuation<? super InitViewModelCollector> continuation) {
        // Arity 3 covers the two values and the continuation.
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object resultValue, Object pairValue, Object completion) {
        DataResult dataResult = (DataResult) resultValue;
        Pair pair = (Pair) pairValue;
        Continuation continuation = (Continuation) completion;
        InitViewModelCollector initViewModelCollector = new InitViewModelCollector(continuation);
        initViewModelCollector.dataResult = dataResult;
        initViewModelCollector.pair = pair;
        return initViewModelCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DataResult dataResult = this.dataResult;
        Pair pair = this.pair;
        Logger2 logger = Logger2.INSTANCE;
        logger.log("checkchekccombine " + dataResult + ", " + pair);
        // The first element of the given pair is dropped; pair must be non-null here because its
        // second element is read.
        return new Pair<>(dataResult, pair.getSecond());
    }
}
