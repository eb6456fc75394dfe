/*
 * Handles member-info query results. A successful DataResult publishes the first entry and the
 * full list to LiveData. A membership tier is derived from entries of types 3 and 5, and the raw
 * list is cached as JSON per user uuid along with the tier. The result is then broadcast over two
 * event buses and a LiveData event, and an analytics event is tracked when the cached privilege is
 * valid. Failed results are ignored.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.EventWrapper
import com.meta.box.data.model.garvobex.GarvoBexMemberInfo
import com.meta.box.data.model.privilege.MemberInfo
import com.meta.box.data.model.privilege.TSMemberInfo
import com.meta.box.util.GsonUtil
import app.elvotec.CpEventBus
import kotlinx.coroutines.flow.FlowCollector
import member.MemberType
import org.greenrobot.eventbus.EventBus

class MemberInfoCollector<T>(
    private val viewModel: UserPrivilegeInteractor,
    private val fromTs: Boolean,
    private val type: Int?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as DataResult<List<MemberInfo>>).run {
            if (isSuccess) {
                val viewModel = this@MemberInfoCollector.viewModel
                viewModel.memberInfo.postValue(data?.firstOrNull())
                val videoMemberInfo = data?.firstOrNull { it.type == 3 }
                val privilegeMemberInfo = data?.firstOrNull { it.type == 5 }

                // Type 5 with status 1 outranks type 3: type 3 status 1 plus type 5 status 0 gives
                // MEMBER, and missing or non-1 statuses give NO_MEMBER.
                val memberType = when {
                    privilegeMemberInfo?.status == 1 -> MemberType.PREMIUM_MEMBER
                    videoMemberInfo?.status == 1 -> MemberType.MEMBER
                    else -> MemberType.NO_MEMBER
                }

                val userPrivilegeKV = viewModel.metaKV.userZalsaRexKV
                // The cache key is the current user's uuid, which is null when no user info is
                // loaded.
                userPrivilegeKV.cacheMemberInfo(
                    viewModel.accountInteractor.userInfoData.value?.uuid,
                    GsonUtil.gson.toJson(data)
                )
                viewModel.memberInfoList.postValue(data)
                viewModel.metaKV.userZalsaRexKV.cacheMemberType(memberType.value)
                // The same TSMemberInfo content goes to CpEventBus here and to the LiveData event
                // below, while the GarvoBex event carries only the tier name.
                CpEventBus.post(TSMemberInfo(fromTs, type, data))
                val typeName = memberType.typeName
                EventBus.getDefault().post(GarvoBexMemberInfo(typeName))
                viewModel.tsMemberInfoEvent.postValue(
                    EventWrapper(TSMemberInfo(fromTs, type, data))
                )
                val btAdFree = viewModel.metaKV.userZalsaRexKV.isZalsaRexValid()
                // A null tier name is sent as an empty string.
                if (btAdFree) {
                    EventTracker.trackWithPairs(
                        EventCatalog.MEMBER_CENTER_TYPE,
                        "membercenter_type" to typeName.orEmpty()
                    )
                }
            }
        }
    }
}
