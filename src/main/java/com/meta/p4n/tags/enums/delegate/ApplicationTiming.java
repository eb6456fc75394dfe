package com.meta.p4n.tags.enums.delegate;

/** Whether a delegate method runs before or after the game's Application.onCreate. */
public enum ApplicationTiming {
    BEFORE_CREATED, AFTER_CREATED
}
