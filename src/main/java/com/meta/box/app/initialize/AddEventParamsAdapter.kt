/*
 * Given an event and its CommonParams, adds user, channel, repair and version values, plus GPU,
 * SIM and ABI details only for the app launch event. When the RealtimeEventAggregator from Koin
 * has realtime enabled, feed item show, feed item click and play time events are also merged into
 * its aggregatedEvents map, keyed by package name and the current time, while holding a lock on
 * that map. Play time is added onto the aggregate's running total, and persist is launched on IO
 * when the aggregator's lifecycle owner is below RESUMED.
 */
package com.meta.box.app.initialize

import app.analytics.EventCatalog
import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.meta.box.data.interactor.RealtimeEventAggregator
import com.meta.box.data.model.recommend.realtimevent.SimplifiedFeedItemClickEvent
import com.meta.box.data.model.recommend.realtimevent.SimplifiedFeedItemShowEvent
import com.meta.box.data.model.recommend.realtimevent.SimplifiedPlayGameEvent
import com.meta.box.data.model.recommend.realtimevent.TimestampKey
import com.meta.pandora.data.entity.CommonParams
import com.meta.pandora.data.entity.Event
import app.di2.DeviceInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.repair.RepairCenter
import timber.log.Timber
import app.util6.SimInfoHelper

internal class AddEventParamsAdapter(private val receiver: AppCrashInitializer) : Function2<Event, CommonParams, Unit> {
    override fun invoke(event: Event, params: CommonParams) {
        // The log runs before the puts below, so it shows the params as they arrived.
        Timber.tag(TAG).d("Event(kind=%s,desc=%s,params=%s)", event.kind, event.desc, params.toString())
        val deviceInfo = AppCrashInitializer.deviceInfoLazy.value
        // These keys and sources match what AddAbTestParamsAdapter writes, so both share the same
        // values.
        params.uid(deviceInfo.sdkChannel)
        params.put("userStatus", deviceInfo.accountType)
        params.put("apkChannelId", deviceInfo.getChannelOrDefault())
        params.put("isLockLocation", if (RepairCenter.isRepairEnabled()) 1 else 0)
        params.put("kernel_version", DeviceInfo2.getMuVersion())
        params.put("metaverse_version", DeviceInfo2.getJuVersion())
        params.put("metaverse_engine_version", DeviceInfo2.getJuVersionName())
        params.put("linuxKernelVersion", deviceInfo.osVersionProperty)
        // Hardware details are attached only to the launch event, so no other event carries them.
        if (event.kind == "pandora_app_launch") {
            val context = AppCrashInitializer.context
            // runCatching turns a failed lookup or cast into null, so gles becomes an empty string
            // instead of the call throwing.
            val activityManager = runCatching {
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }.getOrNull()
            val configurationInfo = activityManager?.deviceConfigurationInfo
            params.put("gles", if (configurationInfo == null) "" else configurationInfo.glEsVersion)
            params.put("sim_state", if (SimInfoHelper.isSimReady(context)) 1 else 0)
            params.put("device_abi", AppCrashInitializer.supportedAbisLazy.value)
        }
        // This is resolved from Koin's global container on every call, so Koin must already be
        // started when events arrive.
        val realtimeEventAggregator: RealtimeEventAggregator = GlobalContext.get().get()
        if (realtimeEventAggregator.realtimeEnabled) {
            // A single timestamp serves both the key and the simplified event, so the two always
            // match.
            val currentTime = System.currentTimeMillis()
            when {
                event == EventCatalog.FEED_ITEM_SHOW -> {
                    // getParamIgnoreCase comes from the RealtimeEventAggregator companion and is
                    // brought into scope by with. An empty result means no package was found, and
                    // the event is not aggregated.
                    val gamePackageNameFromEvent = with(RealtimeEventAggregator) { params.getParamIgnoreCase("gpackagename") }
                    if (gamePackageNameFromEvent.isNotEmpty()) {
                        val timestampKey = TimestampKey(gamePackageNameFromEvent, currentTime)
                        // The lock makes get-or-create and the replacement one step, so two events
                        // for the same key cannot overwrite each other's update, provided other
                        // writers lock the same map.
                        synchronized(realtimeEventAggregator.aggregatedEvents) {
                            val currentAggregate = realtimeEventAggregator.getOrCreateAggregate(timestampKey)
                            val simplifiedFeedItemShowEvent = SimplifiedFeedItemShowEvent(currentTime)
                            // copy keeps any click or play data already in the aggregate and
                            // replaces only the timestamp and the show event.
                            realtimeEventAggregator.aggregatedEvents[timestampKey] =
                                currentAggregate.copy(timestamp = currentTime, feedItemShowEvent = simplifiedFeedItemShowEvent)
                        }
                    }
                }

                event == EventCatalog.FEED_ITEM_CLICK -> {
                    val gamePackageNameFromEvent = with(RealtimeEventAggregator) { params.getParamIgnoreCase("gpackagename") }
                    if (gamePackageNameFromEvent.isNotEmpty()) {
                        val timestampKey = TimestampKey(gamePackageNameFromEvent, currentTime)
                        synchronized(realtimeEventAggregator.aggregatedEvents) {
                            val currentAggregate = realtimeEventAggregator.getOrCreateAggregate(timestampKey)
                            val simplifiedFeedItemClickEvent = SimplifiedFeedItemClickEvent(currentTime)
                            // This mirrors the show branch, but replaces only the click event and
                            // keeps the other fields.
                            realtimeEventAggregator.aggregatedEvents[timestampKey] =
                                currentAggregate.copy(timestamp = currentTime, feedItemClickEvent = simplifiedFeedItemClickEvent)
                        }
                    }
                }

                event == EventCatalog.PLAY_GAME_TIME -> {
                    val packageName = with(RealtimeEventAggregator) { params.getParamIgnoreCase("packageName") }
                    if (packageName.isNotEmpty()) {
                        // Going through toString accepts both numeric and string values. For
                        // example, "120" gives 120, while a missing or non-numeric value such as
                        // "abc" gives 0.
                        val newPlayTime = params.get("playtime")?.toString()?.toLongOrNull() ?: 0L
                        val timestampKey = TimestampKey(packageName, currentTime)
                        synchronized(realtimeEventAggregator.aggregatedEvents) {
                            val existingAggregateEntity = realtimeEventAggregator.getOrCreateAggregate(timestampKey)
                            // The new play time is added to the stored total. For example, an
                            // existing 300 plus a new 120 stores 420.
                            val newAccumulatedTime = newPlayTime + (existingAggregateEntity.playGameEvent?.accumulatedPlayTime ?: 0L)
                            realtimeEventAggregator.aggregatedEvents[timestampKey] = existingAggregateEntity.copy(
                                timestamp = currentTime,
                                playGameEvent = SimplifiedPlayGameEvent(currentTime, newAccumulatedTime)
                            )
                        }
                        // 如果应用在后台，触发持久化
                        if (!realtimeEventAggregator.lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            // persist is launched on IO after the synchronized block has ended, so
                            // it never runs while this call holds the map lock.
                            realtimeEventAggregator.scope.launch(Dispatchers.IO) {
                                realtimeEventAggregator.persist()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "Pandora-event"
    }
}
