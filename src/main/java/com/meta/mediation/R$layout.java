/*
 * Holds one layout resource ID as a static field and cannot be instantiated.
 */
package com.meta.mediation;

public final class R$layout {

    public static int pandora_event_preview = 2131559534;

    private R$layout() {}
}
