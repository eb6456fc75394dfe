/*
 * Serves as a cross-process call channel: only call() does work, while the content CRUD overrides
 * return null or 0. Both handled methods read a JSON string from the "event_value" extra.
 * "method_event" decodes it as EventData and hands it to EventWrapper2 together with
 * PandoraCore.manager and its event flow to send. "method_abtest" decodes an AbTestResult whose
 * value is the caller's default, looks up the experiment under its name with that default parsed
 * to the type chosen by valueType, and sends back a new AbTestResult in a Bundle.
 */
package com.meta.pandora.function.event

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.events.PandoraCore
import app.event2.EventWrapper2
import app.pandora.PandoraJsonUtils
import com.meta.pandora.data.entity.AbTestResult
import com.meta.pandora.data.entity.EventData
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

class PandoraContentProvider : ContentProvider() {
  companion object {
    // 默认返回值
    const val defaultCode = 0

  }

  override fun onCreate(): Boolean {
    // 返回true表示初始化完成，否则Provider无法使用
    return true
  }

  override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
    when (method) {
      "method_event" -> {
        val json = extras?.getString("event_value") ?: return null
        // Failures while decoding or sending are caught and dropped, so a malformed event still
        // gives the caller null instead of an exception.
        runCatching {
          val eventData = PandoraJsonUtils.json.decodeFromString(EventData.serializer(), json)
          EventWrapper2(eventData, PandoraCore.manager.eventFlow, PandoraCore.manager).send()
        }
      }

      "method_abtest" -> {
        val json = extras?.getString("event_value") ?: return null
        // This branch has no runCatching: bad JSON, or a default that fails to parse for its type
        // (such as "abc" with valueType 1), throws out of call.
        val abTestResult = PandoraJsonUtils.json.decodeFromString(AbTestResult.serializer(), json)
        // valueType: 0 String, 1 Int, 2 Float, 3 Double, 4 Boolean, 5 Long
        val result = AbTestResult(abTestResult.name,
                                  when (abTestResult.valueType) {
                                    // Example: valueType 1 with value "5" passes the default 5 and
                                    // casts the lookup to Int?. A null lookup becomes JsonNull,
                                    // not null, so the elvis below returns early only for an
                                    // unknown valueType.
                                    1 -> JsonPrimitive(PandoraCore.getExperimentValue(
                                      default = abTestResult.value.jsonPrimitive.content.toInt(),
                                      name = abTestResult.name,
                                    ) as Int?)

                                    2 -> JsonPrimitive(PandoraCore.getExperimentValue(
                                      default = abTestResult.value.jsonPrimitive.content.toFloat(),
                                      name = abTestResult.name,
                                    ) as Float?)

                                    // The String branch passes the JSON content through unchanged
                                    // as the default.
                                    0 -> JsonPrimitive(PandoraCore.getExperimentValue(
                                      default = abTestResult.value.jsonPrimitive.content,
                                      name = abTestResult.name,
                                    ) as String?)

                                    // toBoolean gives true only for "true" in any letter case and
                                    // false for every other string.
                                    4 -> JsonPrimitive(PandoraCore.getExperimentValue(
                                      default = abTestResult.value.jsonPrimitive.content.toBoolean(),
                                      name = abTestResult.name,
                                    ) as Boolean?)

                                    5 -> JsonPrimitive(PandoraCore.getExperimentValue(
                                      default = abTestResult.value.jsonPrimitive.content.toLong(),
                                      name = abTestResult.name,
                                    ) as Long?)

                                    3 -> JsonPrimitive(PandoraCore.getExperimentValue(
                                      default = abTestResult.value.jsonPrimitive.content.toDouble(),
                                      name = abTestResult.name,
                                    ) as Double?)

                                    else -> null
                                  } ?: return null,
                                  abTestResult.valueType)
        // The reply keeps the request's name and valueType, so the caller can decode the value
        // back to the type it asked for.
        val jsonObject = PandoraJsonUtils.json.encodeToJsonElement(AbTestResult.serializer(),
                                                                   result)
        return Bundle().apply { putString("event_value", jsonObject.toString()) }
      }

      else -> {}
    }
    // The experiment lookup returns its result under "event_value"; every other branch ends with null.
    return null
  }

  override fun query(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
  ): Cursor? {
    // No rows are exposed, so queries never produce a cursor.
    return null
  }

  override fun getType(uri: Uri): String? {
    return null
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    return null
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
    // 0 reports that no rows were deleted.
    return defaultCode
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<String>?,
  ): Int {
    // 0 reports that no rows were updated.
    return defaultCode
  }
}
