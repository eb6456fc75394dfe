/*
 * Request identifying a finished task by integer type, with optional content text.
 */
package com.meta.box.data.model.task

data class MotivationTaskFinishRequest(val taskType: Int, val taskContent: String? = null)
