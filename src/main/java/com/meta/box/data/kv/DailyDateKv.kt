/*
 * Wraps an MMKV store as a MetaKv, with a companion helper that gives today's date.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 按照日期存储的kv
 */
class DailyDateKv(private val kv: MMKV) : MetaKv {

    override fun init() {
    }

    override fun getKv(): MMKV {
        return kv
    }

    override fun key(propertyName: String): String {
        return MetaKv.MetaKeys.buildKey(this, propertyName)
    }

    companion object{
        /**
         * Uses the default time zone, and each call builds its own SimpleDateFormat, so no
         * formatter is shared between threads.
         */
        fun getTodayDate(): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            return format.format(Date())
        }
    }

}
