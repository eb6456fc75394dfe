/*
 * Turns numeric failure codes into localized error text prefixed with the code. Codes 1 to 6 and
 * CODE_SUCCESS are public, while 1001 to 1008 are private and used only inside the lookup. Several
 * codes share one message string.
 */
package com.meta.box.data.model.editor.family

import android.content.Context
import com.meta.box.R

object FamilyGameCode {

    const val CODE_NO_MY_UUID = 1
    const val CODE_NO_PORTRAIT_PATH = 2
    const val CODE_NO_PORTRAIT_FILE = 3
    const val CODE_NO_AVATAR_FILE = 4
    const val CODE_GAME_FAILED = 5
    const val CODE_GAME_TIMEOUT = 6

    const val CODE_SUCCESS = 200
    private const val CODE_ASSETS_LOAD_FAILED = 1001
    private const val CODE_GET_CHARACTER_FAILED = 1002
    private const val CODE_APPLY_SHARE_ID = 1003
    private const val CODE_SHOOT_FAILED = 1004
    private const val CODE_NOT_TWO_DIMENSIONAL = 1005
    private const val CODE_GENERATE_CHILD_FAILED = 1006
    private const val CODE_CREATE_SHARE_ID_FAILED = 1007
    private const val CODE_PHOTO_IMPORT_CONFIG_ERROR = 1008

    /**
     * Returns null for any code without a message, CODE_SUCCESS included. For example, 1005 yields
     * "code: 1005, " followed by the two_dimensional_only text.
     */
    fun getErrorMsgByCode(context: Context, code: Int): String? {
        val msg = when (code) {
            CODE_NO_MY_UUID -> context.getString(R.string.fail_to_get_my_uuid)
            CODE_NO_PORTRAIT_PATH,
            CODE_NO_PORTRAIT_FILE,
            CODE_NO_AVATAR_FILE -> context.getString(R.string.fail_to_save_child)
            CODE_GAME_FAILED,
            CODE_GAME_TIMEOUT,
            CODE_ASSETS_LOAD_FAILED -> context.getString(R.string.fail_to_load_avatar)
            CODE_GET_CHARACTER_FAILED,
            CODE_APPLY_SHARE_ID,
            CODE_GENERATE_CHILD_FAILED,
            CODE_CREATE_SHARE_ID_FAILED,
            CODE_PHOTO_IMPORT_CONFIG_ERROR -> context.getString(R.string.fail_to_create_child)
            CODE_SHOOT_FAILED -> context.getString(R.string.fail_to_create_picture)
            CODE_NOT_TWO_DIMENSIONAL -> context.getString(R.string.two_dimensional_only)
            else -> null
        }
        // Returning early keeps an unknown code from producing a "code: x, null" string.
        msg ?: return null
        return "code: $code, $msg"
    }
}
