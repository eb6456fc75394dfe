/*
 * Creates a new GameAppraiseFragment on every call, so no instance is reused.
 */
package com.meta.box.ui.detail.inout

import app.appraise.GameAppraiseFragment

internal object NewEntryModelFactory : () -> GameAppraiseFragment {
    override fun invoke(): GameAppraiseFragment {
        return GameAppraiseFragment()
    }
}
