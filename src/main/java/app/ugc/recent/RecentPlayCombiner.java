/*
 * Merges cached recent UGC game entities with a network result into one list of UgcRecentPlayInfo.
 * invoke stores the cached list and network result on a fresh instance, which then runs
 * invokeSuspend once. Cached entities are mapped to infos. If either side is empty, the result
 * holds just the other side; otherwise cached games newer than the first network game come before
 * the network list. Every append goes through the view model's addUniqueInfos with one shared id
 * set and result list.
 */
package app.ugc.recent;

import com.meta.box.data.model.MetaRecentUgcGameEntity;
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo;
import com.meta.box.data.model.game.ugc.UgcRecentPlayNetResult;
import com.meta.box.ui.editor.recentplay.UgcRecentPlayViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.editor.recentplay.UgcRecentPlayViewModel$refreshUgcRecentGame$1$combine$2", f = "UgcRecentPlayViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecentPlayCombiner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    // Set only by invoke on the fresh instance, before invokeSuspend reads them.
    public UgcRecentPlayNetResult netResult;
    public List list;

    public final UgcRecentPlayViewModel model;

    public RecentPlayCombiner(UgcRecentPlayViewModel model, kotlin.coroutines.Continuation<? super RecentPlayCombiner> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List param1 = (List) obj;
        UgcRecentPlayNetResult param2 = (UgcRecentPlayNetResult) obj2;
        kotlin.coroutines.Continuation param3 = (kotlin.coroutines.Continuation) obj3;
        RecentPlayCombiner combiner = new RecentPlayCombiner(model, param3);
        combiner.list = param1;
        combiner.netResult = param2;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        kotlin.ResultKt.throwOnFailure(outcome);

        List list = this.list;
        UgcRecentPlayNetResult netResult = this.netResult;

        List recentGameListFromCache = null;
        if (list != null) {
            // A null cached list leaves recentGameListFromCache null; otherwise each entity
            // converts in order into a list sized from the source, or 10 when its size is unknown.
            Collection mapped = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MetaRecentUgcGameEntity entity = (MetaRecentUgcGameEntity) iterator.next();
                UgcRecentPlayInfo info = entity.toRecentUgcGame();
                mapped.add(info);
            }
            recentGameListFromCache = (List) mapped;
        }

        List<UgcRecentPlayInfo> netRecentGameList = netResult.getDataList();
        UgcRecentPlayViewModel model = this.model;
        model.getClass();

        HashSet uniqueIds = new HashSet();

        ArrayList result = new ArrayList();

        // A null or empty network list returns the cached infos alone, or an empty list when there
        // is no cache.
        if (netRecentGameList != null && !netRecentGameList.isEmpty() ? false : true) {
            if (recentGameListFromCache != null) {
                model.addUniqueInfos(uniqueIds, result, recentGameListFromCache);
            }
            return result;
        }
        // Reached only with a non-empty network list, so first below cannot fail here.
        if (recentGameListFromCache != null && !recentGameListFromCache.isEmpty() ? false : true) {
            model.addUniqueInfos(uniqueIds, result, netRecentGameList);
            return result;
        }

        // Only the first network entry's time is used as the cut-off.
        long netLastPlayTime =
                kotlin.collections.CollectionsKt.first(netRecentGameList).getLastPlayTime();

        // Index of the first cached game played before the network game's time
        Iterator<UgcRecentPlayInfo> infoIterator = recentGameListFromCache.iterator();
        int idx = 0;
        // -1 means no cached game has an earlier time; equal times count as not earlier.
        int foundIdx = -1;

        while (true) {
            if (!infoIterator.hasNext()) {
                // not found
                break;
            }
            UgcRecentPlayInfo curInfo = infoIterator.next();
            long playTime = curInfo.getLastPlayTime();
            if (playTime < netLastPlayTime) {
                foundIdx = idx;
                break;
            }
            idx++;
        }

        boolean foundIdxInRange = false;
        if (foundIdx >= 0) {
            // An index found by the loop counts only visited elements, so it is below the size
            // whenever it is not -1.
            if (foundIdx < recentGameListFromCache.size()) {
                foundIdxInRange = true;
            }
        }
        // Cached entries come first only when the first older one is past index 0. For example,
        // cache times 90, 80, 50 and a network time of 70 give foundIdx 2. Cached items 0 and 1,
        // excluding the 50, then precede the network list. If the first cached game is already
        // older, or none is older, no cached game is added.
        if (foundIdxInRange && foundIdx > 0) {
            model.addUniqueInfos(uniqueIds, result, recentGameListFromCache.subList(0, foundIdx));
        }
        // The network list is added last in every case that reaches here.
        model.addUniqueInfos(uniqueIds, result, netRecentGameList);

        return result;
    }
}
