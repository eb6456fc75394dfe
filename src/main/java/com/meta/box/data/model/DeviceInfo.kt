package com.meta.box.data.model

/**
 * 设备信息
 */
data class DeviceInfo(
    //android设备号
    var androidId: String,
    //app包版本号
    var appversioncode: String,
    //app包版本名
    var appversionname: String,
    //应用包编译时间
    var buildtime: String,
    //应用包渠道
    var channelid: String,
    //设备品牌信息
    var devicebrand: String,
    //设备生产信息
    var devicemanufacturer: String,
    //设备产品型号
    var devicemodel: String,
    //设备名称
    var devicename: String,
    //设备的imei号信息
    var imei: String,
    //安装id
    var installationid: String,
    var onlyid: String,
    //包名
    var packagename: String,
    var smid: String,
    var oaid: String,
    //系统版本
    var systemversion: String,
    var uuid: String,
    //wifi信息
    var wifi: String
)
