package com.meta.box.data.interactor

/**
 * Taken from Koin by AccountInteractor.handleLoginStatus on every login status; it is the
 * instance that keeps what is linked to the signed-in account.
 */
class AccountLinkedInteractor
