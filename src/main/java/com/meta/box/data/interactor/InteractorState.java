/*
 * Empty abstract base type for interactor states such as IdleInteractorState.
 */
package com.meta.box.data.interactor;

public abstract class InteractorState {
}
