/*
 * Text watcher whose change callback is empty, so edits trigger no reaction.
 */
package com.meta.box.ui.detail.appraise.publish;

import app.util6.SimpleTextWatcher;

public final class PublishAppraiseTextWatcher extends SimpleTextWatcher {
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
