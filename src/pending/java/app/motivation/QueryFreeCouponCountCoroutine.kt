package app.motivation

import com.meta.box.ui.community.task.MotivationTaskViewModel
import kotlinx.coroutines.flow.map
import m0.y0_2
import timber.log.Timber

internal suspend fun MotivationTaskViewModel.queryFreeCouponCountCoroutine() {
    y0_2.b(
        this,
        metaRepository
            .getAdFreeCouponCount()
            .map { it.data },
        null,
        { old, new ->
            Timber.d("getUserFreeCouponCount: ${new.a()}")
            // The fetched count replaces adFreeCount in a copy; the previous value is ignored.
            taskCenterState.copy(adFreeCount = new)
        },
        3
    )
}
