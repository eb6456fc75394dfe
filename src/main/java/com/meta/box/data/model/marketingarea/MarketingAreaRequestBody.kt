/*
 * Request body sending keys as an Array, with latitude, longitude and wifi as strings rather than
 * numbers.
 */
package com.meta.box.data.model.marketingarea

data class MarketingAreaRequestBody(
    var keys: Array<String>,
    var latitude: String, //用户当前位置纬度信息
    var longitude: String, //用户当前位置经度信息
    var wifi: String //用户当前链接的wifi名称
)
