/*
 * Process-wide holder for MGS connection flags and shared dependencies; the lateinit fields throw
 * if read before assignment.
 */
package mgs.event

import android.app.Application
import com.meta.biz.mgs.data.MgsKv
import app.mgs.repo.MgsRepository
import java.util.concurrent.atomic.AtomicBoolean

object MgsState {
    var isConnected = false
    var isReady = false
    val initialized = AtomicBoolean(false)
    lateinit var mgsKv: MgsKv
    lateinit var application: Application
    lateinit var mgsRepository: MgsRepository
}
