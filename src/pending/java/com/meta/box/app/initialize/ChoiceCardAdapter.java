/*
 * A final subclass of os.p_2 whose protected constructor passes null for both of the base
 * constructor's arguments.
 */
package com.meta.box.app.initialize;

public final class ChoiceCardAdapter extends os.p_2 {
    protected ChoiceCardAdapter() {
        super(null, null);
    }
}
