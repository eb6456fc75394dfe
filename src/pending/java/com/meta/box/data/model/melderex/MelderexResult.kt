package com.meta.box.data.model.melderex

import json.JsonField

data class MelderexResult(var dataList: List<Data>?) {

    /**
     * gameId is read from the JSON field named id.
     */
    data class Data(
        var displayName: String?,
        @JsonField("id")
        var gameId: Long,
        var iconUrl: String?,
        var packageName: String
    )
}
