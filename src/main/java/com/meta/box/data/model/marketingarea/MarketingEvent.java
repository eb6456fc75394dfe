/*
 * Lists five app and game lifecycle events, each paired with a fixed camelCase string that
 * getValue returns.
 */
package com.meta.box.data.model.marketingarea;

public enum MarketingEvent {
    APP_START("appStart"),
    ON_RESUME("onResume"),
    OVERRIDE_INSTALL("overrideInstall"),
    GAME_START("gameStart"),
    GAME_TO_APP("gameToApp");

    private final String value;

    MarketingEvent(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
