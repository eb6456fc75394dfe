package com.meta.box.data.interactor

/** Returns the owner's status LiveData when invoked. */
class FieldGetter(private val owner: RalviLiaInteractor) : () -> Any? {
    /**
     * Reads the property on every call, so a reassigned statusLiveData is seen.
     */
    override fun invoke(): Any? = owner.statusLiveData
}
