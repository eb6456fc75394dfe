/*
 * Serializable event data holding only the name of a process.
 */
package com.meta.box.data.model.event

import java.io.Serializable

class FollowListUpdateEvent(val processName: String) : Serializable
