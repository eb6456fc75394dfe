/*
 * Orientation request whose value may carry LOCK_FLAG over a base orientation.
 */
package com.meta.biz.ugc.model

class SetOrientationMsg() : IMWMsg() {
    var orientation = 0

    companion object {
        const val ORIENTATION_UNSPECIFIED = 0

        const val ORIENTATION_PORTRAIT = 1

        const val ORIENTATION_LANDSCAPE = 2

        /**
         * Bit 7 marks a locked orientation, so clearing it from 0x82 leaves landscape 2.
         */
        private const val LOCK_FLAG = 0x80

        const val ORIENTATION_PORTRAIT_LOCKED = ORIENTATION_PORTRAIT or LOCK_FLAG // 0x81

        const val ORIENTATION_LANDSCAPE_LOCKED = ORIENTATION_LANDSCAPE or LOCK_FLAG // 0x82
    }
}
