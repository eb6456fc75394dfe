/*
 * A suspending block that opens the game detail screen from the given fragment for the given app
 * and asks it to start downloading. create copies the captured fragment and entity into a fresh
 * instance for each run. invoke builds that instance and runs it at once with Unit.
 */
package app.dalvato;

import androidx.fragment.app.Fragment;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.analytics.resid.ResIdBean;

import app.navigation.GameDetailNavigator;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.function.mgs.MgsGameLauncher$goDownloadGame$2", f = "MgsGameLauncher.kt", l = {}, m = "invokeSuspend")
public final class GoDownloadGameAction extends SuspendLambda implements Function2 {
    public final MetaAppInfoEntity appInfo;
    public final Fragment fragment;

    public GoDownloadGameAction(Fragment fragment, MetaAppInfoEntity metaAppInfoEntity, Continuation<? super GoDownloadGameAction> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.appInfo = metaAppInfoEntity;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new GoDownloadGameAction(this.fragment, this.appInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but the body does not read it.
        return ((GoDownloadGameAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendCoroutineUninterceptedOrReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here. The block never suspends, so it has no labels
        // to resume at, and the navigator's return value becomes the block's result.
        ResultKt.throwOnFailure(result);
        // Only id, package name, CDN url, icon url and display name come from the entity. A new
        // ResIdBean is built on every run.
        // autoDownloadGame is true; every other later argument is the navigator's default.
        return GameDetailNavigator.INSTANCE.navigateToGameDetail(
                this.fragment, this.appInfo.getId(), 
                new ResIdBean(), this.appInfo.getPackageName(),
                 this.appInfo.getCdnUrl(), this.appInfo.getIconUrl(),
                  this.appInfo.getDisplayName(), null, true, false, true, false,
                   null, null, null, Boolean.FALSE, -1, java.util.Collections.emptyList(), null, false);
    }
}
