package assistsession

import java.util.concurrent.ConcurrentHashMap

/**
 * The assist sessions open in this process, by key; each is told when the signed-in account
 * changes.
 */
object AssistSessions {
    val sessions = ConcurrentHashMap<String, Session>()

    interface Session {
        fun notifyAccountChanged(type: Int)
    }
}
