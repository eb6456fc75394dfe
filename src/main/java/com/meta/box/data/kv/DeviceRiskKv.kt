package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class DeviceRiskKv(private val kv: MMKV) : MetaKv {

    override fun init() {
    }

    override fun getKv(): MMKV {
        return kv
    }

    override fun key(propertyName: String): String {
        return MetaKv.MetaKeys.buildKey(this, propertyName)
    }

    /**
     * Reads the raw key "key_sm_id" directly rather than through key(), so no "key_meta_" prefix
     * is added; returns "" when the key is absent.
     */
    fun getSmId(): String? {
        return kv.getString("key_sm_id", "")
    }

    /** Writes the raw key "key_sm_id" that [getSmId] reads. */
    fun setSmId(smId: String) {
        kv.putString("key_sm_id", smId)
    }

    //服务端返回的 smid 全部信息
    var smAllInfo: String by kvProperty("[]")

    //设备风险级别
    var deviceRisk: String by kvProperty("[]")

    //IM返回的设备风险级别
    var deviceRiskFromIm: String by kvProperty("[]")

    //smdeviceinfo 对区分设备进行标记
    var smDeviceLabel: String by kvProperty("")

    //smid 变更次数
    var smidChangeTimes: Int by kvProperty(0)
}
