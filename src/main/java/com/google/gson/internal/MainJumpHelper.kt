/*
 * Builds and starts intents that open MainActivity or FloatingActivity, sends welfare analytics
 * events through EventTracker, and offers small helpers for lazy values, little-endian reads and
 * an eight-byte signature check. The MainActivity jumps all start from createMainIntent and then
 * add extras, mostly a "KEY_JUMP_ACTION" code with its arguments. launchGame also calls
 * RealNameWindows after starting the activity and runs MarketingHelper.onGame2App in a background
 * coroutine. As an ObjectConstructor, the class returns a new, empty ConcurrentSkipListMap from
 * each construct call.
 */
package com.google.gson.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.editor.MainBottomNavigationItem
import com.meta.box.data.model.welfare.ActType
import com.meta.box.data.model.welfare.WelfareJoinResult
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.detail.origin.GameDetailFragmentArgs
import com.meta.box.ui.floatingball.exit.FloatingActivity
import com.meta.box.ui.main.MainActivity
import compliance.MarketingHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import realname.RealNameWindows
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentSkipListMap

class MainJumpHelper : ObjectConstructor<Any> {

    override fun construct(): Any {
        // Each call returns a new map, so maps built here share no state. With no comparator, the
        // skip-list map sorts its keys and needs them to be mutually Comparable, or it throws
        // ClassCastException.
        return ConcurrentSkipListMap<Any, Any>()
    }

    companion object {
        @JvmField
        val signature = byteArrayOf(108, 116, 108, 111, 118, 101, 122, 104)

        // 辅助扩展函数：以小端序读取短整型
        @JvmStatic
        @Throws(IOException::class)
        fun RandomAccessFile.readShortLE(): Short {
            // Reads exactly two bytes at the file pointer and moves the pointer forward by two.
            // readFully throws EOFException if fewer than two bytes remain. For example, bytes
            // 0x34, 0x12 give 0x1234.
            val bytes = ByteArray(2)
            readFully(bytes)
            return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort()
        }

        // 辅助函数：校验签名
        @JvmStatic
        fun ByteArray.matchesSignature(): Boolean {
            // Any length other than eight is rejected before the loop, so signature[i] can never
            // go out of bounds.
            if (size != 8) return false
            for (i in indices) if (this[i] != signature[i]) return false
            return true
        }

        @JvmStatic
        fun launchGame(
            context: Context,
            gamePackageName: String? = null,
            isV2: Boolean = false,
            gameId: Long? = null,
            categoryId: Int? = null
        ) {
            // The isV2 branch asks for the stack to be cleared, sets action code 11 and adds the
            // game extras. The other branch sends only the package name and no action code.
            val intent = if (isV2) {
                createMainIntent(context).also {
                    it.putExtra("KEY_CLEAR_STACK", true)
                    it.putExtra("KEY_JUMP_ACTION", 11)
                    it.putExtra("KEY_GAME_PACKAGE_NAME", gamePackageName)
                    // The category extra is added only when categoryId is non-null, so the
                    // receiver sees no key rather than a default value.
                    categoryId?.let { categoryId ->
                        it.putExtra("KEY_CATEGORY_ID", categoryId)
                    }
                    it.putExtra("KEY_GAME_ID", gameId)
                }
            } else {
                createMainIntent(context).also {
                    it.putExtra("KEY_GAME_PACKAGE_NAME", gamePackageName)
                }
            }

            // The activity is started first, and only then are the real-name windows told about
            // the return and their dialogs dismissed.
            context.startActivity(intent)
            RealNameWindows.onBackToApp()
            RealNameWindows.dismissAllDialogs()

            // GlobalScope is not bound to any lifecycle, so onGame2App runs on Dispatchers.Default
            // after launchGame has already returned.
            GlobalScope.launch {
                MarketingHelper.onGame2App()
            }
        }

        @JvmStatic
        fun createMainIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP reuses an existing MainActivity and finishes the activities above it.
                // NEW_TASK is needed when starting from a non-Activity context such as an
                // Application, which Android otherwise rejects.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            return intent
        }

        /**
         *  游戏详情页
         */
        @JvmStatic
        fun openGameDetailFromWelfare(
            context: Context,
            gameId: Long,
            packageName: String,
            displayName: String?,
            iconUrl: String?,
            resIdBean: ResIdBean,
            fromGameId: Long,
            fromPkgName: String
        ) {
            val intent = createMainIntent(context).apply {
                // Action code 5 carries the source game's details, an empty install-environment
                // status and auto-download turned off. The target game's details go in the bundle
                // below.
                putExtra("KEY_JUMP_ACTION", 5)
                putExtra("KEY_FROM_GAME_PACKAGE_NAME", fromPkgName)
                putExtra("KEY_FROM_GAME_ID", fromGameId)
                putExtra("KEY_FROM_GAME_INSTALL_ENV_STATUS", "")
                putExtra("KEY_AUTO_DOWNLOAD", false)
                // The GameDetailFragmentArgs arguments are positional; the third one is passed as
                // null.
                putExtra(
                    "KEY_EXTRA_BUNDLE", GameDetailFragmentArgs(
                        resIdBean,
                        gameId,
                        null,
                        packageName,
                        iconUrl,
                        displayName
                    ).toBundle()
                )
            }
            context.startActivity(intent)
        }

        //________ 首页
        @JvmStatic
        fun openHomeTab(context: Context) {
            // The HOME tab's item id goes with action code 1 so that the main screen can select
            // that tab.
            val tabItemId = MainBottomNavigationItem.HOME.itemId

            val intent = createMainIntent(context).apply {
                putExtra("KEY_JUMP_ACTION", 1)
                putExtra("KEY_BOTTOM_TAB_ITEM_ID", tabItemId)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun openFloatingGameCenter(
            activity: Activity,
            context: Application,
            gamePackageName: String?,
            gameName: String?,
            gameId: Long?,
            isCircleShown: Boolean
        ) {
            // The class is resolved against the Application context, but the intent is started
            // from the given activity. REORDER_TO_FRONT brings an existing FloatingActivity
            // forward instead of stacking a new one. Game recording is always sent as disabled.
            val intent = Intent()
            intent.setClass(context, FloatingActivity::class.java)
            intent.data = Uri.parse("migamecenter")
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("KEY_GAME_PACKAGE_NAME", gamePackageName)
            intent.putExtra("KEY_GAME_NAME", gameName)
            intent.putExtra("KEY_GAME_ID", gameId)
            intent.putExtra("KEY_IS_GAME_RECORD_ENABLE", false)
            intent.putExtra("KEY_IS_GAME_CIRCLE_SHOW", isCircleShown)
            activity.startActivity(intent)
        }


        //_________________EventTrack
        @JvmStatic
        fun trackWelfareJoin(result: WelfareJoinResult, source: Int) {
            val targetEvent = EventCatalog.WELFARE_JOIN
            val gameInfo = result.metaAppInfoEntity
            // Nothing is tracked when welfareInfo is null. metaAppInfoEntity is read without a
            // null check.
            val welfareInfo = result.welfareInfo ?: return
            EventTracker.trackWithMap(
                targetEvent,
                mapOf(
                    "gameid" to gameInfo.id.toString(),
                    "game_package" to gameInfo.packageName,
                    "welfare_type" to when (welfareInfo.actType){
                        // Matches actType against each ActType's value: coupon gives "1", CD key
                        // "2", link "3", and any other value falls to "0". The result is "success"
                        // only when welfareJoinInfo is non-null, and a null message is sent as an
                        // empty reason.
                        ActType.COUPON.actType -> "1"
                        ActType.CDKEY.actType -> "2"
                        ActType.LINK.actType -> "3"
                        else -> "0"
                    },
                    "welfareid" to welfareInfo.activityId,
                    "welfare_name" to welfareInfo.name,
                    "result" to if (result.welfareJoinInfo == null) "failure" else "success",
                    "reason" to (result.message.orEmpty()),
                    "source" to source.toString(),
                    "from" to welfareInfo.from
                )
            )
        }

        /**
         * 福利领取事件
         * @param source 来源
         *
         */
        @JvmStatic
        fun trackWelfareReceive(type: Int, source: Int, gameId: Long,gamePackage: String) {
            // The type argument is reported under the "number" key.
            val targetEvent = EventCatalog.WELFARE_RECEIVE
            EventTracker.trackWithMap(
                targetEvent,
                mapOf(
                    "gameid" to gameId.toString(),
                    "game_package" to gamePackage,
                    "number" to type.toString(),
                    "source" to source.toString()
                )
            )
        }

        /**
         * 福利弹窗事件
         * @param prompt 弹窗类型
         * @param source 来源
         *
         */
        @JvmStatic
        fun trackWelfarePrompt(
            gameId: Long,
            gamePackage: String,
            welfareType: String?,
            welfareId: String,
            welfareName: String,
            prompt: String?,
            source: Int
        ) {
            // welfareType and prompt may be null and go into the map unchanged.
            val targetEvent = EventCatalog.WELFARE_PROMPT
            EventTracker.trackWithMap(
                targetEvent,
                mapOf(
                    "gameid" to gameId.toString(),
                    "game_package" to gamePackage,
                    "welfare_type" to welfareType,
                    "welfareid" to welfareId,
                    "welfare_name" to welfareName,
                    "prompt" to prompt,
                    "source" to source.toString()
                )
            )
        }

        /**
         * 福利弹窗点击
         * @param source 来源
         *
         */
        @JvmStatic
        fun trackWelfareClick(
            gameId: Long,
            gamePackage: String,
            number: Int,
            welfareType: String?,
            welfareId: String,
            welfareName: String,
            clickType: String?,
            source: Int
        ) {
            // number is turned into a string, while clickType and welfareType may be null and are
            // passed as they are.
            val targetEvent = EventCatalog.WELFARE_CLICK
            EventTracker.trackWithMap(
                targetEvent,
                mapOf(
                    "gameid" to gameId.toString(),
                    "game_package" to gamePackage,
                    "number" to number.toString(),
                    "welfare_type" to welfareType,
                    "welfareid" to welfareId,
                    "welfare_name" to welfareName,
                    "click_type" to clickType,
                    "source" to source.toString()
                )
            )
        }

        /**
         * lazy(initializer) with no mode uses SYNCHRONIZED, so the initializer runs at most once,
         * under a lock.
         */
        @JvmStatic
        fun <T> newSynchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        @JvmStatic
        fun <T> createLazy(
            type: LazyThreadSafetyMode,
            initializer: () -> T
        ): Lazy<T> = when (type) {
            // The when covers every LazyThreadSafetyMode value, so no else branch is needed.
            // PUBLICATION may run the initializer more than once but keeps the first result; NONE
            // has no thread safety.
            LazyThreadSafetyMode.SYNCHRONIZED -> newSynchronizedLazy(initializer)
            LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
            LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
        }
    }
}
