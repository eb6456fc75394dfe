/*
 * A function object that returns a new, empty MutableLiveData<Any?> each time it is invoked.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.MutableLiveData

/**
 * 创建空的[androidx.lifecycle.MutableLiveData]对象
 */
object MutableLiveDataFactory : () -> MutableLiveData<Any?> {
    override fun invoke() = MutableLiveData<Any?>()
}
