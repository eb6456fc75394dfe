/*
 * Serializable event data holding a nullable uuid, a follow flag and a process name.
 */
package com.meta.box.data.model.event

import java.io.Serializable

class FollowChangeEvent(val followUuid: String?, val isFollow: Boolean, val processName: String) : Serializable
