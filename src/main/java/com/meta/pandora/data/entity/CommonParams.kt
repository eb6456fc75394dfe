/*
 * Chainable Params builder for the common report fields: app version name and code, device id and
 * uid.
 */
package com.meta.pandora.data.entity

import app.pandora.PandoraJsonUtils

class CommonParams(kind: String) : Params(kind) {

    fun appVersion(value: String): CommonParams {
        realPut("pd_app_version_name", value)
        // The code is worked out from the version string itself, so the two fields stay in step.
        realPut("pd_app_version_code", PandoraJsonUtils.versionToCode(value))
        return this
    }

    fun deviceId(value: String): CommonParams {
        realPut("pd_device_id", value)
        return this
    }

    /**
     * Unlike the other setters, this returns Unit, so it must come last in a call chain.
     */
    fun uid(value: String) {
        realPut("pd_uid", value)
    }
}
