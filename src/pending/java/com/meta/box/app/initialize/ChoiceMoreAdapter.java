package com.meta.box.app.initialize;

/**
 * A final subclass of os.p_2 whose protected constructor passes null for both of the base
 * constructor's arguments.
 */
public final class ChoiceMoreAdapter extends os.p_2 {
    protected ChoiceMoreAdapter() {
        super(null, null);
    }
}
