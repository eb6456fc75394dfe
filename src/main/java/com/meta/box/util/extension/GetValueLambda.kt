/*
 * Zero-argument function returning the same captured ActivityLifecycleBase instance each call.
 */
package com.meta.box.util.extension

import app.gametime.ActivityLifecycleBase

class GetValueLambda(private val value: ActivityLifecycleBase) :
    Function0<ActivityLifecycleBase> {
    override fun invoke() = value
}
