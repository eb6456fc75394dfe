/*
 * Room type converters that store collections in a single text column and read them back. Lists of
 * game model objects go through Gson as JSON, while Int sets and String lists are joined with a
 * fixed "#######" separator. On the way in, a null or empty collection is always written as an
 * empty string. On the way out, an empty or null string becomes null for the JSON lists but an
 * empty mutable collection for the companion decoders. The JSON converters share one lazily built
 * Gson owned by the instance; the companion converters are static and do not use it.
 */
package com.meta.box.data.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.game.BlackItem
import com.meta.box.data.model.game.GameDetailInformation
import com.meta.box.data.model.game.GameDetailTabInfo
import com.meta.box.data.model.game.GameImageInfo
import com.meta.box.data.model.game.GameVideoInfo

class DatabaseConverters {

    /**
     * Gson is built only on first access through gson, so an instance that never converts a JSON
     * column never creates it.
     */
    private val gsonLazy = lazy { GsonBuilder().create() }

    val gson: Gson get() = gsonLazy.value

    @TypeConverter
    fun blackItemsToString(blackItems: List<BlackItem>?): String {
        if (blackItems.isNullOrEmpty()) return ""
        return gson.toJson(blackItems)
    }

    @TypeConverter
    fun blackItemsFromString(itemsString: String?): List<BlackItem>? {
        // The empty string written for an empty list reads back as null, so an empty list does not
        // survive a round trip as an empty list.
        if (itemsString.isNullOrEmpty()) return null
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds BlackItem objects instead of generic maps.
        val type = object : TypeToken<List<BlackItem>>() {}.type
        return gson.fromJson(itemsString, type)
    }

    @TypeConverter
    fun detailInfoListToString(pictures: List<GameDetailInformation>?): String {
        if (pictures.isNullOrEmpty()) return ""
        return gson.toJson(pictures)
    }

    @TypeConverter
    fun detailInfoListFromString(picturesString: String?): List<GameDetailInformation>? {
        if (picturesString.isNullOrEmpty()) return null
        val type = object : TypeToken<List<GameDetailInformation>>() {}.type
        return gson.fromJson(picturesString, type)
    }

    @TypeConverter
    fun tabInfoListToString(pictures: List<GameDetailTabInfo>?): String {
        if (pictures.isNullOrEmpty()) return ""
        return gson.toJson(pictures)
    }

    @TypeConverter
    fun tabInfoListFromString(picturesString: String?): List<GameDetailTabInfo>? {
        if (picturesString.isNullOrEmpty()) return null
        val type = object : TypeToken<List<GameDetailTabInfo>>() {}.type
        return gson.fromJson(picturesString, type)
    }

    @TypeConverter
    fun imageInfoListToString(pictures: List<GameImageInfo>?): String {
        if (pictures.isNullOrEmpty()) return ""
        return gson.toJson(pictures)
    }

    @TypeConverter
    fun imageInfoListFromString(picturesString: String?): List<GameImageInfo>? {
        if (picturesString.isNullOrEmpty()) return null
        val type = object : TypeToken<List<GameImageInfo>>() {}.type
        return gson.fromJson(picturesString, type)
    }

    @TypeConverter
    fun videoInfoListToString(videos: List<GameVideoInfo>?): String {
        if (videos.isNullOrEmpty()) return ""
        return gson.toJson(videos)
    }

    @TypeConverter
    fun videoInfoListFromString(videosString: String?): List<GameVideoInfo>? {
        if (videosString.isNullOrEmpty()) return null
        val type = object : TypeToken<List<GameVideoInfo>>() {}.type
        return gson.fromJson(videosString, type)
    }

    companion object {
        @JvmStatic
        @TypeConverter
        fun encodeIntSet(value: Set<Int>?): String {
            if (value.isNullOrEmpty()) {
                return ""
            } else if (value.size == 1) {
                return value.first().toString()
            }
            // For example, setOf(3, 7) is stored as "3#######7". The single-element branch above
            // gives the same text that joinToString would.
            return value.joinToString(separator = "#######")
        }

        @JvmStatic
        @TypeConverter
        fun decodeIntSet(value: String?): HashSet<Int> {
            if (value.isNullOrEmpty()) {
                return hashSetOf()
            }
            // Pieces that are not valid integers are dropped without error, so "3#######x" decodes
            // to {3}. Repeated numbers collapse into one entry.
            return value.split("#######").mapNotNull {
                it.toIntOrNull()
            }.toHashSet()
        }

        @JvmStatic
        @TypeConverter
        fun decodeStringList(value: String?): ArrayList<String> {
            if (value.isNullOrEmpty()) {
                return arrayListOf()
            }
            // Nothing is filtered here: a stored string that itself contains the separator comes
            // back as several elements.
            return value.split("#######").toCollection(ArrayList())
        }

        @JvmStatic
        @TypeConverter
        fun encodeStringList(value: List<String>?): String {
            if (value.isNullOrEmpty()) {
                return ""
            } else if (value.size == 1) {
                // A one-element list is stored as that element unchanged. listOf("") therefore
                // becomes "", which decodes to an empty list rather than a list holding one empty
                // string.
                return value.first()
            }
            return value.joinToString(separator = "#######")
        }
    }
}
