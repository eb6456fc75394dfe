/*
 * Carries an age fixed at construction and a source code that stays changeable through
 * setRealNameSource after the event is built.
 */
package com.meta.box.data.model.event;

public final class RealNameUpdateEvent {
    private final int age;
    private int realNameSource;

    public RealNameUpdateEvent(int age, int realNameSource) {
        this.age = age;
        this.realNameSource = realNameSource;
    }

    public final int getAge() {
        return this.age;
    }

    public final int getRealNameSource() {
        return this.realNameSource;
    }

    public final void setRealNameSource(int realNameSource) {
        this.realNameSource = realNameSource;
    }
}
