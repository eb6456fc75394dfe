/*
 * Packs one of several unrelated deferred tasks into a single Runnable whose kind picks the task,
 * with target and argument as its inputs. Each branch casts the two stored references to the types
 * it needs and hands them to a capture request, deferrable surface, media listener, splash ad, APK
 * DAO or recommendation dialog.
 */
package androidx.camera.core.imagecapture

import android.view.ViewGroup
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.DeferrableSurface
import com.meta.android.bobtail.model.database.Query
import com.meta.android.bobtail.model.database.dao.ApkDaoImpl
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.supergame.SuperRecommendGameCouponDialog
import app.util6.ToastUtil2
import mediacache.MediaCache
import mediasource.EventDispatcher
import mediasource.MediaEvent
import midano.DalrilorOpenAd

/**
 * Shared runnable; [kind] selects which task [run] performs.
 */
class m_2(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        // Kinds 0 to 5 each pick one task, and any other value, negative ones included, runs the
        // dialog branch; a reference of the wrong type throws ClassCastException, while nullable
        // casts let null through.
        when (kind) {
            0 -> {
                TakePictureRequest.b(target as TakePictureRequest?, argument as ImageCapture.OutputFileResults?)
            }

            1 -> {
                val surface = target as DeferrableSurface?
                DeferrableSurface.a(
                    argument as String?,
                    surface
                )
            }

            2 -> {
                target as MediaCache.Callback
                // This task always fails.
                throw NullPointerException()
            }

            3 -> {
                val holder = target as EventDispatcher.ListenerEntry
                val value = argument as MediaEvent?
                holder.listener.onMediaEvent(value)
            }

            4 -> {
                val splashAd = target as DalrilorOpenAd
                val container = argument as ViewGroup?
                splashAd.splashAd.show(container)
            }

            5 -> {
                ApkDaoImpl.runQueryAll(target as ApkDaoImpl?, argument as Query?)
            }

            else -> {
                // Both casts are non-null, so a null target or argument throws here.
                val dialog = target as SuperRecommendGameCouponDialog
                val app = argument as MetaAppInfoEntity
                // The toast appears before the check, so it shows whether or not the game is
                // started.
                ToastUtil2.showToastIfNotEmpty("64位游戏助手安装成功")
                // A missing view model or an empty shown value yields a null entity, so the start
                // is skipped.
                val entity =
                    (dialog.recommendViewModel?.showMetaApp?.value as Pair<*, *>?)?.second as MetaAppInfoEntity?
                // Start the game only if the installed app is the one currently shown.
                if (entity != null && app.id == entity.id) {
                    dialog.clickStartGame()
                }
            }
        }
    }
}
