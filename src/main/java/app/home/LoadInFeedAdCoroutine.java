/*
 * Runs as a one-shot coroutine body that decides whether the recommended game at loadIndex should
 * get an in-feed ad task, and starts loading it. It reads and updates shared state on
 * InFeedAdController: the highest index given a task, the task map keyed by game id, and the
 * loading flag. A new task is registered and the current index advanced before any load starts, so
 * later calls for nearby indexes are skipped.
 */
package app.home;

import android.app.Activity;

import com.meta.box.data.model.recommend.RecommendGameInfo;
import com.meta.box.function.ad.feed.InFeedAdLoadStatus;
import com.meta.box.function.ad.feed.InFeedAdTask;
import com.meta.box.function.pandora.PandoraToggle;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import feed.InFeedAdController;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableSharedFlow;
import timber.log.Timber;

@DebugMetadata(c = "com.meta.box.ui.home.HomeViewModel$loadInFeedAd$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadInFeedAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The four captured arguments; create copies all of them into each new instance.
    public final Activity activity;
    public final int loadIndex;
    public final RecommendGameInfo gameInfo;
    public final boolean fromRefresh;

    public LoadInFeedAdCoroutine(int index, RecommendGameInfo recommendGameInfo,
                          Activity activity,
                          boolean refresh,
                          Continuation<? super LoadInFeedAdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        loadIndex = index;
        gameInfo = recommendGameInfo;
        fromRefresh = refresh;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoadInFeedAdCoroutine(loadIndex, gameInfo, activity, fromRefresh, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Builds a fresh instance for the given completion through create and runs its body at
        // once with Unit.
        return ((LoadInFeedAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        MutableSharedFlow adFlow = InFeedAdController.INSTANCE.getAdFlow();
        int currentIndex = InFeedAdController.INSTANCE.getCurrentIndex();
        int index = loadIndex;
        // Skips while the index is within the bidding interval after the last task. For example,
        // with current index 5 and interval 3, index 8 returns early and index 9 goes on. A
        // current index of -1 or lower never skips.
        if (currentIndex > -1 && PandoraToggle.INSTANCE.getFeedAdBiddingInterval() + currentIndex >= index) {
            return Unit.INSTANCE;
        }
        RecommendGameInfo recommendGameInfo = gameInfo;
        if (recommendGameInfo.getEcpm() > 0.0f) {
            Timber.d("filterGameInfoAndLoadFeedAd: curTaskMaxIndex: " + InFeedAdController.INSTANCE.getCurrentIndex() + " index: " + index + ", name: " + recommendGameInfo.getDisplayName());
        }
        // A zero id is replaced with the current time in milliseconds, which changes the game info
        // itself, so the game gets a nonzero key in the task map.
        if (recommendGameInfo.getId() == 0) {
            recommendGameInfo.setId(System.currentTimeMillis());
        }
        // The task holds the activity only through a weak reference, so it does not keep the
        // activity alive.
        WeakReference weakReference = new WeakReference(activity);
        int taskIndex = loadIndex;
        boolean refresh = fromRefresh;
        Map taskMap = InFeedAdController.INSTANCE.getTasksByKey();
        InFeedAdTask inFeedAdTask;
        // Only one task per game id
        if (taskMap.containsKey(recommendGameInfo.getId())) {
            inFeedAdTask = null;
        } else {
            inFeedAdTask = new InFeedAdTask(weakReference, taskIndex, refresh, recommendGameInfo, InFeedAdLoadStatus.NONE, 0.0f);
            taskMap.put(recommendGameInfo.getId(), inFeedAdTask);
            InFeedAdController.INSTANCE.setCurrentIndex(taskIndex);
        }
        // If a load is already in progress, the new task stays in the map and is not loaded here.
        if (inFeedAdTask != null && !InFeedAdController.INSTANCE.getLoadingFlag().get()) {
            InFeedAdController.INSTANCE.realLoadInFeedAd(inFeedAdTask);
        }
        return Unit.INSTANCE;
    }
}
