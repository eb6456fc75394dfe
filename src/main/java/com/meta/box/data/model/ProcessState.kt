/*
 * Describes one process: id, name, DescriptorNode type, foreground flag, and aliases defaulting to
 * empty.
 */
package com.meta.box.data.model

import app.process.DescriptorNode

data class ProcessState(
    val processId: Int,
    val processName: String,
    val processType: DescriptorNode,
    val foreground: Boolean,
    val processNameAlias: List<String> = emptyList(),
)
