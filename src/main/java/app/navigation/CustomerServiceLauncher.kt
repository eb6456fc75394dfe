package app.navigation

import androidx.fragment.app.FragmentActivity
import com.m7.imkfsdk.chat.q0_2
import com.meta.box.data.interactor.KeFuInteractor
import com.meta.box.data.interactor.KeFuStartCoroutine2
import com.meta.box.data.model.kefu.CustomerServiceSource
import app.dispatch.ActionDispatcher
import app.kefu.EntranceRequest
import app.kf.schedule.ScheduleManager
import com.m7.imkfsdk.entity.CustomEntranceItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import java.util.ArrayList

/**
 * 客服跳转
 */
object CustomerServiceLauncher {

    /**
     * 打开客服页面
     *
     * @param activity FragmentActivity
     * @param info JSONObject 初始化信息
     * @param entranceAction 入口配置
     * @param source 来源
     */
    fun open(
        activity: FragmentActivity,
        info: JSONObject = JSONObject(),
        entranceAction: EntranceRequest? = null,
        source: CustomerServiceSource = CustomerServiceSource.Other,
        withThirdParty: Boolean = false,
        assignItem: String = "",
        list: ArrayList<CustomEntranceItem>? = null,
        actionDispatcher: ScheduleManager.ScheduleCallback? = null,
    ) {
        val keFuInteractor: KeFuInteractor = GlobalContext.get().get()
        // The loading dialog is shown before the coroutine starts and is passed into
        // KeFuStartCoroutine together with the activity.
        val loadingFragmentDialog = q0_2()
        // This uses the activity's platform fragmentManager, not the support one.
        loadingFragmentDialog.show(activity.fragmentManager, "loadingFragmentDialog")
        // A new MainScope is created on each call, so the launch runs on the main dispatcher and
        // open returns without waiting. The seventh argument is always null here.
        MainScope().launch {
            KeFuStartCoroutine2(
                keFuInteractor,
                loadingFragmentDialog,
                activity,
                info,
                entranceAction,
                source,
                null,
                withThirdParty,
                assignItem,
                list,
                actionDispatcher
            ).start()
        }
    }

    /**
     * Opens customer service as the screens ask for it: [title] names the entrance to open,
     * [selectNativeFirst] false hands the chat to the third-party service at once, [customList]
     * adds entries whose clicks go to [callback]. [showTips] is taken from the callers; this
     * start shows no tip of its own.
     */
    fun startCustomerService(
        activity: FragmentActivity,
        entranceRequest: EntranceRequest? = null,
        source: CustomerServiceSource = CustomerServiceSource.Other,
        showTips: Boolean = false,
        selectNativeFirst: Boolean = true,
        title: String = "",
        customList: ArrayList<CustomEntranceItem>? = null,
        callback: ScheduleManager.ScheduleCallback? = null,
    ) {
        open(
            activity,
            entranceAction = entranceRequest,
            source = source,
            withThirdParty = !selectNativeFirst,
            assignItem = title,
            list = customList,
            actionDispatcher = callback,
        )
    }
}
