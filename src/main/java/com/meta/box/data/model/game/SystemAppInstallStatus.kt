/*
 * Pairs an app entity with a mutable status and a ConditionVariable.
 */
package com.meta.box.data.model.game

import android.os.ConditionVariable

class SystemAppInstallStatus(
    val appInfo: MetaAppInfoEntity,
    var status: Status,
    val condition: ConditionVariable
)
