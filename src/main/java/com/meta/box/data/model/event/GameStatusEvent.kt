/*
 * Plain class wrapping one status string; instances compare by identity, not by value.
 */
package com.meta.box.data.model.event

class GameStatusEvent(val status: String)
