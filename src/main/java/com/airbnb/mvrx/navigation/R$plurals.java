/*
 * Holds one integer ID, for a plurals resource, in a public static non-final field.
 */
package com.airbnb.mvrx.navigation;

public final class R$plurals {

        public static int mtrl_badge_content_description = 0x7f110002;

        private R$plurals() {}
    }
