package com.meta.box.function.metaverse

import app.editor.avatar.ChangeObserver

/**
 * One registration in BasicOwnerCallback: the observer, and whether it also gets the value held
 * back while the owner was not resumed.
 */
class CallbackEntry<T>(val flag: Boolean, val observer: ChangeObserver)
