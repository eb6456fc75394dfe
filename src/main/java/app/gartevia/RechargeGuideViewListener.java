/*
 * Lifecycle callback for the first-recharge guide view. On close it only logs. On show it persists
 * two counters in the daily key-value store. The first is keyed by today's date and game package.
 * The second is also keyed by recharge source. Each stored value is the processor's current count
 * plus one.
 */
package app.gartevia;

import com.meta.box.data.kv.DailyDateKv;

import app.kv.MetaKVStore;
import page.LifecycleCallback;
import kotlin.Lazy;
import timber.log.Timber;

public final class RechargeGuideViewListener implements LifecycleCallback {
    @Override
    public final void onClose() {
        Timber.i("close first recharge guide view");
    }

    @Override
    public final void onShow() {
        Timber.i("show first recharge guide view");
        // Read then write: if getRechargeTime returns 2, then 3 is stored.
        int rechargeTime = GarteViaGuideProcessor.INSTANCE.getRechargeTime() + 1;
        MetaKVStore kvStore = GarteViaGuideProcessor.INSTANCE.getKvProvider();
        DailyDateKv dailyDateKv = kvStore.getDailyDateKv();
        String gamePackage = GarteViaGuideProcessor.INSTANCE.getGamePackage();
        dailyDateKv.getClass();
        // Today's date is part of the key, so each day starts a fresh counter for that package.
        String key = "first_recharge_guide_time_" + DailyDateKv.Companion.getTodayDate() + "_" + gamePackage;
        dailyDateKv.getKv().putInt(key, rechargeTime);
        int gameRechargeTime = GarteViaGuideProcessor.INSTANCE.getGameRechargeTime() + 1;
        DailyDateKv gameDateKv = kvStore.getDailyDateKv();
        String packageName = GarteViaGuideProcessor.INSTANCE.getGamePackage();
        String source = GarteViaGuideProcessor.INSTANCE.getRechargeSource();
        gameDateKv.getClass();
        StringBuilder builder = new StringBuilder("first_recharge_guide_game_time_");
        builder.append(DailyDateKv.Companion.getTodayDate());
        builder.append("_");
        builder.append(packageName);
        builder.append("_");
        builder.append(source);
        // Because the source is appended, one package keeps separate per-day counts for each
        // recharge source.
        String gameKey = builder.toString();
        gameDateKv.getKv().putInt(gameKey, gameRechargeTime);
    }
}
