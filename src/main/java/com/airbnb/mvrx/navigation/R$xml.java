/*
 * Holds integer IDs for five XML resources, one public static non-final field each, with values
 * rising by one from 0x7f16000f to 0x7f160013 in name order.
 */
package com.airbnb.mvrx.navigation;

public final class R$xml {

        public static int standalone_badge = 0x7f16000f;

        public static int standalone_badge_gravity_bottom_end = 0x7f160010;

        public static int standalone_badge_gravity_bottom_start = 0x7f160011;

        public static int standalone_badge_gravity_top_start = 0x7f160012;

        public static int standalone_badge_offset = 0x7f160013;

        private R$xml() {}
    }
