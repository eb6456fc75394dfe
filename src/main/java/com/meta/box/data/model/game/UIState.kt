/*
 * Models one game's lifecycle as a closed set of UI states. Each state carries an Identity built
 * from an id and package name, an optional Extra, and its creation time. States without full app
 * data take the raw id and package name. FullDataState subclasses derive the Identity from the app
 * entity's id and packageName. The sealed UpdateNeeded gives the update-prompt states a shared
 * pack size and package type.
 */
package com.meta.box.data.model.game

import android.os.SystemClock
import java.io.File

/**
 * Being sealed, a when over UIState can be exhaustive. generatedTimestamp defaults to
 * SystemClock.elapsedRealtime() at construction, so it counts from boot and ignores wall-clock
 * changes.
 */
sealed class UIState(
    val id: Identity,
    val generatedTimestamp: Long = SystemClock.elapsedRealtime(),
    val extra: Extra? = null,
) {

    /**
     * Recomputed on every read. For example, a state created at 10000 ms and read at 12500 ms
     * reports 2500 ms.
     */
    val elapsedTime: Long
        get() = SystemClock.elapsedRealtime() - generatedTimestamp

    /**
     * FetchFailure and Fetching are open, unlike the other leaf states. The failure message is
     * required.
     */
    open class FetchFailure(id: Long, packageName: String, extra: Extra? = null, val message: String) :
        UIState(Identity(id, packageName), extra = extra)

    open class Fetching(id: Long, packageName: String, extra: Extra? = null) :
        UIState(Identity(id, packageName), extra = extra)

    class None(id: Long, packageName: String, extra: Extra? = null) :
        UIState(Identity(id, packageName), extra = extra)

    /**
     * Identity comes from the app's id and packageName, so it always matches the entity.
     * Subclasses must pass extra, since there is no default here.
     */
    sealed class FullDataState(val app: MetaAppInfoEntity, extra: Extra?) :
        UIState(Identity(app.id, app.packageName), extra = extra)


    class FetchedGameSubscribeStatus(app: MetaAppInfoEntity, val hasSubscribed: Boolean, extra: Extra? = null) :
        FullDataState(app, extra)

    class FetchingGameSubscribeStatus(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    class FetchedState(app: MetaAppInfoEntity, extra: Extra? = null) : FullDataState(app, extra)

    class Installed(app: MetaAppInfoEntity, extra: Extra? = null) : FullDataState(app, extra)

    /**
     * progress and realProgress are stored exactly as given. No range is enforced on either value.
     */
    class DownloadPaused(
        app: MetaAppInfoEntity,
        extra: Extra? = null,
        val progress: Float,
        val realProgress: Float,
    ) : FullDataState(app, extra)

    class NotInstall(app: MetaAppInfoEntity, extra: Extra? = null) : FullDataState(app, extra)

    class DownloadSuccess(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    /**
     * The throwable is required here, whereas InstallFailure allows null.
     */
    class DownloadFailure(app: MetaAppInfoEntity, extra: Extra? = null, val ex: Throwable) :
        FullDataState(app, extra)

    class Installing(app: MetaAppInfoEntity, extra: Extra? = null) : FullDataState(app, extra)

    class InstalledComplete(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    class AssistInstalledComplete(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    class InstallAssistRequired(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    /**
     * ex may be null, so consumers must handle a failure with no cause. Here ex also comes before
     * extra in the parameter order.
     */
    class InstallFailure(app: MetaAppInfoEntity, val ex: Throwable?, extra: Extra? = null) :
        FullDataState(app, extra)

    class InstalledButSoUnMatched(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    class Downloading(
        app: MetaAppInfoEntity,
        extra: Extra? = null,
        val progress: Float,
        val realProgress: Float,
    ) :
        FullDataState(app, extra)

    class LaunchPrepare(app: MetaAppInfoEntity, extra: Extra? = null) : FullDataState(app, extra)
    class Launching(app: MetaAppInfoEntity, extra: Extra? = null) : FullDataState(app, extra)
    class LaunchSuccess(app: MetaAppInfoEntity, extra: Extra? = null) : FullDataState(app, extra)

    class LaunchFailure(
        app: MetaAppInfoEntity,
        extra: Extra? = null,
        val exception: Throwable,
    ) : FullDataState(app, extra)

    class CheckingUpdates(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    class CheckingInstallStates(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    class UpdateInstalling(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    /**
     * In this file, SelectUpdate and MandatoryUpdate extend it. Matching on UpdateNeeded covers
     * both and exposes updatePackSize and updatePackageType.
     */
    sealed class UpdateNeeded(
        entity: MetaAppInfoEntity,
        extra: Extra? = null,
        val updatePackSize: Long,
        val updatePackageType: UpdatePackageType,
    ) : FullDataState(entity, extra)

    class UpdatePackDownload(app: MetaAppInfoEntity, extra: Extra? = null) :
        FullDataState(app, extra)

    /**
     * Patching reports a single progress value, unlike the progress/realProgress pair in
     * Downloading.
     */
    class UpdatePackPatching(app: MetaAppInfoEntity, extra: Extra? = null, val progress: Float) :
        FullDataState(app, extra)

    class SelectUpdate(
        app: MetaAppInfoEntity,
        extra: Extra? = null,
        updatePackSize: Long,
        updatePackageType: UpdatePackageType,
    ) : UpdateNeeded(app, extra, updatePackSize, updatePackageType)

    class MandatoryUpdate(
        app: MetaAppInfoEntity,
        extra: Extra? = null,
        updatePackSize: Long,
        updatePackageType: UpdatePackageType,
    ) : UpdateNeeded(app, extra, updatePackSize, updatePackageType)

    /**
     * The installed apkFile is required on success.
     */
    class UpdateInstallSuccess(
        app: MetaAppInfoEntity,
        extra: Extra? = null,
        val apkFile: File,
    ) : FullDataState(app, extra)

    class UpdateInstallFailure(
        app: MetaAppInfoEntity,
        extra: Extra? = null,
        val exception: Throwable,
    ) : FullDataState(app, extra)
}
