/*
 * Carries an operation result as a status code, a message, Int and Long arguments, a string
 * argument and a data string, either as a Parcelable or as a one-row MatrixCursor. The public
 * cursor builders put the six values into a map keyed by column name. The private resultCursor
 * then turns the map's keys into the cursor's columns and its values into the single row, logging
 * both when AssistPlugin.debugEnabled is set. The parcel writer and CREATOR use the same field
 * order.
 */
package com.meta.box.assist.library.model

import android.database.MatrixCursor
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import assist.AssistPlugin
import logging.Logger2

@Keep
data class CursorResult(
    val code: Int,
    val message: String = "",
    val argInt: Int = 0,
    val argLong: Long = 0,
    val argStr: String = "",
    val data: String = ""
) : Parcelable {
    /**
     * True only for code 200, so both FAiLED (0) and INVALID_PARAMS (1) give false.
     */
    val isSucceed: Boolean
        get() = code == SUCCEED

    companion object {
        // 成功
        const val SUCCEED = 200

        // 失败
        const val FAiLED = 0

        // 参数错误
        const val INVALID_PARAMS = 1

        /**
         * Produces a row with code FAiLED (0) and the given message, with every other column set
         * to zero or an empty string.
         */
        fun failedCursor(message: String): MatrixCursor {
            val arguments = mapOf(
                "code" to FAiLED,
                "message" to message,
                "argInt" to 0,
                "argLong" to 0,
                "argStr" to "",
                "data" to ""
            )
            return resultCursor(arguments)
        }

        /**
         * With no arguments, the defaults give a success row. For example, resultCursor(data =
         * "x") yields the single row [200, "OK", 0, 0, "", "x"].
         */
        fun resultCursor(
            code: Int = SUCCEED,
            message: String = "OK",
            argInt: Int = 0,
            argLong: Long = 0,
            argStr: String = "",
            data: String = ""
        ): MatrixCursor {
            val arguments = mapOf(
                "code" to code,
                "message" to message,
                "argInt" to argInt,
                "argLong" to argLong,
                "argStr" to argStr,
                "data" to data
            )
            return resultCursor(arguments)
        }

        private fun resultCursor(arguments: Map<String, Any>): MatrixCursor {
            // mapOf keeps insertion order, so the keys array and the values array built below line
            // up, and column i receives value i.
            val columns = arguments.keys.toTypedArray()
            // The initial capacity is 1 because exactly one row is ever added.
            val cursor = MatrixCursor(columns, 1)
            val values = arguments.values.toTypedArray()
            // Columns and values are logged only while the debug flag is on.
            if (AssistPlugin.debugEnabled) {
                Logger2.log("DataProvider write columns:${columns.contentToString()}")
                Logger2.log("DataProvider write values:${values.contentToString()}")
            }
            cursor.addRow(values)
            return cursor
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CursorResult> = object : Parcelable.Creator<CursorResult> {
            override fun createFromParcel(parcel: Parcel): CursorResult {
                // Reads in the order writeToParcel writes. Each readString()!! throws
                // NullPointerException if that slot holds null.
                return CursorResult(
                    code = parcel.readInt(),
                    message = parcel.readString()!!,
                    argInt = parcel.readInt(),
                    argLong = parcel.readLong(),
                    argStr = parcel.readString()!!,
                    data = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CursorResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the reads in CREATOR.createFromParcel, because parcels have no field
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(code)
            writeString(message)
            writeInt(argInt)
            writeLong(argLong)
            writeString(argStr)
            writeString(data)
        }
    }
}
