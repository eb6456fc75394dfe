/*
 * Base of a state machine that drives one asset-pack load. doLoad() runs execute() once per state.
 * A state ends through onExitLoad(), either right after execute() returns true or later from a
 * callback. advance() then uses the loader's destination (DOWNLOADED or LOADED) to report success,
 * report failure or hand the loader the next state through setLoadState. The active, complete and
 * error flags are changed under the state's own monitor, which is reentrant, so execute() can call
 * onExitLoad() while doLoad() holds the lock.
 */
package app.assetpack.loader

import app.retry.LoadFailure
import app.util2.AppUtils
import app.assetpack2.AssetPackLoader2
import logging.Logger2

sealed class LoadState(protected val loader: AssetPackLoader2) {
    /**
     * True from onEnterLoad until onExitLoad, while execute() or the work it started is in
     * progress; doLoad() ignores repeated calls during that time.
     */
    var active: Boolean = false
    var complete: Boolean = false
    /**
     * Failure recorded by onExitLoad; a non-null value makes getNextLoadState() return an
     * ErrorLoadState.
     */
    var error: LoadFailure? = null

    protected abstract fun execute(): Boolean

    protected abstract fun nextState(): LoadState?

    abstract fun getStateName(): String

    /**
     * Only the DOWNLOADED and LOADED destinations lead to an outcome; for any other destination
     * the finished state stays complete until doLoad() runs it again.
     */
    private fun advance() {
        when (loader.loadState) {
            AssetDestinationInfo.NONE -> {}

            // needsDownload() returning true means the state has done all that the DOWNLOADED
            // destination requires, so the load is reported as succeeded and no further state is
            // created.
            AssetDestinationInfo.DOWNLOADED -> {
                if (this is ErrorLoadState) {
                    loader.onLoadFailed(
                        AssetDestinationInfo.DOWNLOADED,
                        this.errorType,
                        this.errorMessage
                    )
                } else if (needsDownload()) {
                    loader.onLoadSucceed(AssetDestinationInfo.DOWNLOADED)
                } else {
                    val nextState = getNextLoadState()
                    if (null == nextState) {
                        // Null comes from a state that is still active or incomplete, or whose
                        // nextState() returns null; the message then reads like "InitLoadState
                        // completed but next error when dest:DOWNLOADED,a:false,c:true,e:null".
                        loader.onLoadFailed(
                            AssetDestinationInfo.DOWNLOADED,
                            "NextLoadStatusError",
                            StringBuilder().also {
                                it.append(getStateName())
                                it.append(" completed but next error when dest:")
                                it.append(loader.loadState.name)
                                it.append(",a:")
                                it.append(active)
                                it.append(",c:")
                                it.append(complete)
                                it.append(",e:")
                                it.append(error)
                            }.toString()
                        )
                    } else {
                        loader.setLoadState(nextState)
                    }
                }
            }

            AssetDestinationInfo.LOADED -> {
                if (this is ErrorLoadState) {
                    loader.onLoadFailed(
                        AssetDestinationInfo.LOADED,
                        this.errorType,
                        this.errorMessage
                    )
                } else if (this is CompleteLoadState) {
                    // A CompleteLoadState is checked against the loaded assets. For delivery types
                    // other than 1, AppUtils.loadAssetPack is tried once more before
                    // CompleteNotLoaded is reported.
                    if (loader.loadFromAssets()) {
                        loader.onLoadSucceed(AssetDestinationInfo.LOADED)
                    } else {
                        if (loader.config.deliveryType != 1) {
                            AppUtils.loadAssetPack(loader)
                            if (loader.loadFromAssets()) {
                                loader.onLoadSucceed(AssetDestinationInfo.LOADED)
                                return
                            }
                        }
                        loader.onLoadFailed(
                            AssetDestinationInfo.LOADED,
                            "CompleteNotLoaded",
                            "completed but not loaded"
                        )
                    }
                } else {
                    val nextState = getNextLoadState()
                    if (null == nextState) {
                        loader.onLoadFailed(
                            AssetDestinationInfo.LOADED,
                            "NextLoadStatusError",
                            StringBuilder().also {
                                it.append(getStateName())
                                it.append(" completed but next error when dest:")
                                it.append(loader.loadState.name)
                                it.append(",a:")
                                it.append(active)
                                it.append(",c:")
                                it.append(complete)
                                it.append(",e:")
                                it.append(error)
                            }.toString()
                        )
                    } else {
                        loader.setLoadState(nextState)
                    }
                }
            }
            // Neither does a destination on the way (INIT, DOWNLOADING, UPDATING).
            else -> {}
        }
    }

    /**
     * A next state exists only for an inactive, complete state. A recorded error becomes an
     * ErrorLoadState; when the error's message is empty, its cause's message is used, and
     * "unknown" if that is missing too.
     */
    private fun getNextLoadState(): LoadState? {
        return if (!active && complete) {
            if (null != error) {
                ErrorLoadState(
                    loader,
                    error!!.type,
                    error!!.message.ifEmpty { error?.cause?.message ?: "unknown" })
            } else {
                nextState()
            }
        } else null
    }

    fun doLoad() {
        Logger2.tree.info(
            "AssetPack %s %s doLoad active:%s, complete:%s",
            getStateName(),
            loader.config.name,
            active,
            complete
        )
        // Unlocked fast check; the flag is checked again under the lock because callbacks on other
        // threads also change it.
        if (active) {
            return
        }
        synchronized(this) {
            if (!active) {
                // A state that already finished is not executed again; calling doLoad() on it only
                // runs advance() against the current destination.
                if (complete) {
                    advance()
                } else {
                    onEnterLoad()
                    // True means the work finished synchronously; false leaves the state active
                    // until a callback, or execute() itself, calls onExitLoad.
                    if (execute()) {
                        onExitLoad(null)
                    }
                }
            }
        }
    }

    /**
     * By default only CompleteLoadState counts as finished for the DOWNLOADED destination;
     * DownloadLoadState and InstallLoadState override this.
     */
    open fun needsDownload(): Boolean {
        return this is CompleteLoadState
    }

    private fun onEnterLoad() {
        Logger2.tree.info("AssetPack %s %s onEnterLoad", getStateName(), loader.config.name)
        synchronized(this) {
            active = true
        }
    }

    fun onExitLoad(failure: LoadFailure?) {
        Logger2.tree.info(
            "AssetPack %s %s onExitLoad complete:%s",
            getStateName(),
            loader.config.name,
            complete
        )
        // complete must be true and active false before advance(), because getNextLoadState() only
        // yields a state in that case.
        synchronized(this) {
            complete = true
            error = failure
            active = false
            advance()
        }
    }

    companion object {
        /**
         * Leaves active as it is, so the state still needs onExitLoad() to become inactive and
         * advance.
         */
        fun markComplete(state: LoadState) {
            synchronized(state) {
                state.complete = true
                state.error = null
            }
        }
    }
}
