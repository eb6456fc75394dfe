/*
 * Lazy initializer that gives StartupManager.readyCondition a new ConditionVariable, which starts
 * closed.
 */
package app.loader

import android.os.ConditionVariable

internal object ConditionVariableFactory : () -> ConditionVariable {
    override fun invoke(): ConditionVariable {
        return ConditionVariable()
    }
}
