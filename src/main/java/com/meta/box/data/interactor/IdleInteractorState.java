/*
 * Stateless idle InteractorState, exposed as the shared INSTANCE.
 */
package com.meta.box.data.interactor;

public final class IdleInteractorState extends InteractorState {

    public static final IdleInteractorState INSTANCE = new IdleInteractorState();
}
