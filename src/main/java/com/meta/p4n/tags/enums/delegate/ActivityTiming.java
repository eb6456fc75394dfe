package com.meta.p4n.tags.enums.delegate;

/** The activity callback a delegate method runs at. */
public enum ActivityTiming {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
