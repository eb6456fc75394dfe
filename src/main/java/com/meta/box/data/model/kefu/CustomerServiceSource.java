/*
 * Maps each of three customer service entry points to the fixed string code that getSource returns
 * for it.
 */
package com.meta.box.data.model.kefu;

public enum CustomerServiceSource {
    Normal("normal"),
    Feedback("fankui"),
    Other("else");

    private final String source;

    CustomerServiceSource(String source) {
        this.source = source;
    }

    public final String getSource() {
        return source;
    }
}
