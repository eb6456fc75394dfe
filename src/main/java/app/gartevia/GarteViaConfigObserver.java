/*
 * Reacts to a change in remote config by reloading the first-recharge guide. It scans the
 * interactor's current public config list for the entry with id 2005 and parses that entry's JSON
 * value with Gson into a GarteViaGuide. It stores the result on GarteViaGuideProcessor and then
 * compares the guide's two impression limits with the processor's two show counters. If both
 * limits still have room, it starts the game recharge-log query. Otherwise it only logs.
 */
package app.gartevia;

import androidx.lifecycle.Observer;

import com.meta.box.data.interactor.TTaiInteractor;
import com.meta.box.data.model.pay.GarteViaGuide;
import com.meta.box.data.model.ttai.TTaiConfig;
import com.meta.box.util.GsonUtil;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import timber.log.Timber;

public final class GarteViaConfigObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        String value;
        List configs = (List) obj;
        TTaiInteractor interactor = GarteViaGuideProcessor.INSTANCE.getDataInteractor();
        List list = (List) interactor.getPublicConfigs().getValue();
        // A null or empty list returns before the guide is touched, so any earlier guide stays in
        // place.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Pick the config entry of the first recharge guide
        Iterator it = list.iterator();
        Object config;
        // Leaves config null when no entry has id 2005. When several entries share that id, the
        // first one in list order wins.
        while (true) {
            if (!it.hasNext()) {
                config = null;
                break;
            } else {
                config = it.next();
                if (((TTaiConfig) config).getId() == 2005) {
                    break;
                }
            }
        }
        TTaiConfig tTaiConfig = (TTaiConfig) config;
        // A missing entry or a null value returns before setGuide, so the previous guide is kept.
        if (tTaiConfig == null || (value = tTaiConfig.getValue()) == null) {
            return;
        }
        Object parsed;
        try {
            parsed = GsonUtil.gson.fromJson(value, GarteViaGuide.class);
        } catch (Exception e) {
            Timber.e(e, "GsonUtil gsonSafeParse");
            parsed = null;
        }
        // This also runs after a parse failure. A malformed value therefore replaces any earlier
        // guide with null, and the block below is skipped.
        GarteViaGuideProcessor.INSTANCE.setGuide((GarteViaGuide) parsed);
        Timber.Forest logTree = Timber.Forest;
        logTree.i("first recharge config= " + GarteViaGuideProcessor.INSTANCE.getGuide());
        GarteViaGuide garteViaGuide = GarteViaGuideProcessor.INSTANCE.getGuide();
        if (garteViaGuide != null) {
            int maxShowTimes = garteViaGuide.getImpressions();
            GarteViaGuide currentGuide = GarteViaGuideProcessor.INSTANCE.getGuide();
            // Falls back to 0 when no guide is set, and 0 can never pass the strict comparison
            // below.
            int gameMaxShowTimes = currentGuide != null ? currentGuide.getGameImpressions() : 0;
            int currentShowTimes = GarteViaGuideProcessor.INSTANCE.getRechargeTime();
            int currentGameShowTimes = GarteViaGuideProcessor.INSTANCE.getGameRechargeTime();
            logTree.i("查询游戏充值记录, maxShowTimes=" + maxShowTimes + ", currentShowTimes=" + currentShowTimes + "，maxGameShowTimes = " + gameMaxShowTimes + ",currentMaxShowTimes=" + currentGameShowTimes);
            // Both limits must exceed their counters. Example: impressions 3 with rechargeTime 2,
            // and gameImpressions 1 with gameRechargeTime 0, starts the query. If rechargeTime
            // were 3, the first test would fail.
            if (maxShowTimes > GarteViaGuideProcessor.INSTANCE.getRechargeTime() && gameMaxShowTimes > GarteViaGuideProcessor.INSTANCE.getGameRechargeTime()) {
                logTree.i("首充引导，还有次数");
                // Returning here skips the no-remaining-shows log below.
                GarteViaGuideProcessor.INSTANCE.queryGameRechargeLog();
                return;
            }
            logTree.i("首充引导，没有次数了");
        }
    }
}
