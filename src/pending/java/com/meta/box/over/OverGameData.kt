/*
 * Holds one Base64-encoded payload in memory and turns it into a MetaAppInfo on demand.
 * setBigGameInfo asks the supplied function for the value of a fixed key, and getBigGameInfo
 * decodes that value as UTF-8 JSON holding a list of strings and parses its first entry with
 * AppInfoParser.
 */
package com.meta.box.over

import android.util.Base64

import logging.Logger2
import lib.core.base.game.info.AppInfoParser

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meta.pojos.MetaAppInfo

import java.nio.charset.StandardCharsets

object OverGameData {
    private const val DATA_TYPE_BIG_GAME_INFO = "data_type_big_game_info"

    private val dataMap: MutableMap<String, String> = mutableMapOf()

    private val gson: Gson by lazy { Gson() }

    fun setBigGameInfo(setData: (String) -> String) {
        // The function receives the key name, and its result replaces any earlier value.
        dataMap[DATA_TYPE_BIG_GAME_INFO] = setData(DATA_TYPE_BIG_GAME_INFO)
    }

    fun getBigGameInfo(): MetaAppInfo? {
        // Returns null before decoding when nothing was stored; invalid Base64 or JSON is not
        // caught here.
        val dataString = String(
            Base64.decode(
                dataMap[DATA_TYPE_BIG_GAME_INFO] ?: return null,
                Base64.DEFAULT
            ), StandardCharsets.UTF_8
        )
        val dataBigGame: List<String>? = gson.fromJson(dataString, object : TypeToken<List<String>>() {}.type)
        // Example: ["x","y"] parses only "x"; a JSON null or [] logs a warning and returns null.
        return if (dataBigGame.isNullOrEmpty()) {
            Logger2.warn("Over-GameData:", "getBigGameInfo result is NULL")
            null
        } else AppInfoParser.parse(dataBigGame[0])
    }
}
