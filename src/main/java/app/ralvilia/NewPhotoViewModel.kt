/*
 * Holds the photo screen's state in observable holders and sends the finished photo to the server.
 * Callbacks report outcomes through publishResult, which stores a LocalRalviLiaResult in
 * photoResult and clears loading. saveRalviLia builds a save request with three members from the
 * signed-in user and the family info, then collects the returned flow into RalviLiaShareEmitter.
 * The Lazy fields wrap the same holder instances and add no state of their own.
 */
package app.ralvilia

import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import app.util4.CommonUtils
import app.util6.AppraiseLiveData
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.UploadFileInteractor
import com.meta.box.data.model.editor.family.LocalRalviLiaRequest
import com.meta.box.data.model.editor.family.LocalRalviLiaResult
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.data.model.editor.family.request.SaveRalviLiaRequest

class NewPhotoViewModel(
    private val repository: MetaApiService,
    private val accountInteractor: AccountInteractor,
    val uploadFileInteractor: UploadFileInteractor,
) : ViewModel() {

    /**
     * Read by SharePhotoClickHandler, which does nothing while this is null.
     */
    var imagePath: String? = null
    val photoResult = AppraiseLiveData<LocalRalviLiaResult>()
    val photoResultLazy: Lazy<AppraiseLiveData<LocalRalviLiaResult>> = lazy { photoResult }
    val loading = AppraiseLiveData<Boolean>()

    init {
        // The lazy wrapper for loading is created but not kept
        lazy { loading }
    }

    val errorMessage = AppraiseLiveData<String>()
    val errorMessageLazy: Lazy<AppraiseLiveData<String>> = lazy { errorMessage }
    val requestState = AppraiseLiveData<Any>()
    val requestStateLazy: Lazy<AppraiseLiveData<Any>> = lazy { requestState }

    suspend fun saveRalviLia(photoPath: String, familyInfo: MyFamilyInfo) {
        // When there is no signed-in user data, the save is skipped silently.
        val userInfo = accountInteractor.userInfoData.value ?: return
        val members = CommonUtils.listOfValues(
            SaveRalviLiaRequest.SavePhotoMember(
                memberKey = userInfo.uuid ?: "",
                memberType = "uuid",
                roleKey = null,
                memberName = userInfo.nickname ?: ""
            ),
            SaveRalviLiaRequest.SavePhotoMember(
                memberKey = if ("uuid" == familyInfo.targetUserType) {
                    familyInfo.targetUser ?: ""
                } else null,
                memberType = familyInfo.targetUserType ?: "",
                roleKey = if (familyInfo.targetUserType == "system_role") {
                    familyInfo.targetUser ?: ""
                } else null,
                memberName = familyInfo.targetUserNickname
            ),
            SaveRalviLiaRequest.SavePhotoMember(
                memberKey = null,
                memberType = "system_generate",
                roleKey = familyInfo.childRoleKey,
                memberName = null
            )
        )
        val upstream = repository.saveRalviLia(
            SaveRalviLiaRequest(
                imageUrl = photoPath,
                memberList = members
            )
        )
        // Collection suspends until the save flow completes, and each emission goes to
        // RalviLiaShareEmitter.
        val collector = RalviLiaShareEmitter<Any?>(this, familyInfo)
        upstream.collect(collector)
    }

    /**
     * 发布结果数据
     */
    fun publishResult(code: Int, message: String?, request: LocalRalviLiaRequest?) {
        val result = LocalRalviLiaResult(
            code = code,
            errorMsg = message,
            requestInfo = request
        )
        photoResult.value = result
        // This is also true while loading is still null, so the first result always posts false. A
        // value that is already false is not posted again.
        if (loading.value != false) {
            loading.postValue(false)
        }
    }

    companion object {
        /**
         * 检查结果是否匹配目标用户
         */
        fun matchesTargetUser(result: LocalRalviLiaResult?, myFamily: MyFamilyInfo): Boolean {
            return result != null &&
                    result.requestInfo != null &&
                    (result.requestInfo.matchId) == (myFamily.targetUser)
        }
    }
}
