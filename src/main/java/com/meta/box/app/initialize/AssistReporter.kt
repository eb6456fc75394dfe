/*
 * Reports assist plugin callbacks as analytics events. Each event carries the plugin's version
 * name and version code, read fresh on every call.
 */
package com.meta.box.app.initialize

import app.analytics.EventCatalog
import app.analytics.EventTracker
import assist.AssistPlugin

internal class AssistReporter : AssistPlugin.Callback {

    /**
     * Status messages go to the assistPluginStatus event, with the tag sent as the "status"
     * parameter.
     */
    override fun onMessage(tag: String) {
        EventTracker.trackWithPairs(
            EventCatalog.assistPluginStatus,
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false),
            "status" to tag,
        )
    }

    /**
     * Tagged events keep the tag and status as separate parameters under assistPluginTag.
     */
    override fun onEvent(tag: String, status: String) {
        EventTracker.trackWithPairs(
            EventCatalog.assistPluginTag,
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false),
            "tag" to tag,
            "status" to status,
        )
    }

    /**
     * Errors are reported as an action on AssistActivity, with the numeric type sent as
     * action_type and the tag as status.
     */
    override fun onError(type: Int, tag: String) {
        EventTracker.trackWithPairs(
            EventCatalog.assistActivityAction,
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false),
            "act_name" to "AssistActivity",
            "action_type" to type,
            "status" to tag,
        )
    }
}
