/*
 * Holds the outcome of a real-name check for an assist game and turns it into a MatrixCursor for
 * the provider. check builds it from RealNameViewModel, or as status 3 on failure, stores it in
 * DataProvider and then notifies the game.
 */
package assist.realname

import android.database.MatrixCursor
import com.meta.box.assist.library.model.CursorResult
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.function.assist.provider.DataProvider
import com.meta.box.ui.realname.RealNameViewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class AssistRealNameResult(
    val status: Int,
    val dialogStatus: String,
    val dialogTime: Long,
    val noTimeBean: RealNameDisplayBean?
) {

    /**
     * Status-only result with an empty dialog status, zero time and no bean, as used for the
     * failure case.
     */
    constructor(status: Int) : this(status, "", 0, null)

    /**
     * Wall-clock creation time in milliseconds; equals, hashCode and toString leave it out, so two
     * results differing only here are equal.
     */
    val createdTime: Long = System.currentTimeMillis()

    fun toMatrixCursor(message:String): MatrixCursor {
        // noTimeBean and createdTime do not reach the cursor; only status, dialogTime and
        // dialogStatus do, along with the given message.
        return CursorResult.resultCursor(code = status, message = message, argLong = dialogTime, argStr = dialogStatus)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssistRealNameResult) return false

        if (status != other.status) return false
        if (dialogStatus != other.dialogStatus) return false
        if (dialogTime != other.dialogTime) return false
        if (noTimeBean != other.noTimeBean) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status
        result = 31 * result + dialogStatus.hashCode()
        result = 31 * result + dialogTime.hashCode()
        result = 31 * result + (noTimeBean?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AssistRealNameResult(status=$status, dialogStatus=$dialogStatus, dialogTime=$dialogTime, noTimeBean=$noTimeBean)"
    }

    companion object {
        /**
         * Runs the real-name check for a game of the assist process and stores its answer for the
         * provider's realName query: status 2 with the check's dialog status, time and bean, or 3
         * when the check failed (the game asks again). The game is then told to query again.
         */
        suspend fun check(pid: Int, gameId: Long, pkg: String) {
            val result = runCatching {
                val viewModel = GlobalContext.get().get<RealNameViewModel>()
                val (dialogStatus, dialogTime, bean) = viewModel.checkRealName(pkg, gameId.toString(), null, null)
                AssistRealNameResult(2, dialogStatus, dialogTime, bean)
            }.getOrElse {
                // Cancellation is rethrown so a cancelled caller is not recorded as status 3.
                if (it is CancellationException) throw it
                Timber.e(it, "assist real name check %s %s", pkg, gameId)
                AssistRealNameResult(3)
            }
            // Storing before notifying lets the query that the notification prompts find this
            // result.
            DataProvider.putCheckResult(pkg, gameId, pid, result)
            DataProvider.notifyRealNameResult(pid, pkg, gameId)
        }
    }

}
