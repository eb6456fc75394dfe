package app.delegate

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers


internal object MmkvSupplier : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("id_inner_hotfix_virtual_core_mmkv_id")
    }
}


/**
 * Discards every error, ignoring both tag and throwable.
 */
internal object IgnoreErrorHandler : (String, Throwable) -> Unit {
    override fun invoke(tag: String, throwable: Throwable) {

    }
}


/**
 * Each call makes a new scope on the main dispatcher.
 */
internal object CoroutineScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(Dispatchers.Main)
    }
}
