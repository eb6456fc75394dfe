/*
 * Handles the result of a family change request. On a true success it clears the child result and
 * stores the new child image and role key in the loaded family info. It republishes that info
 * tagged new_child as an Update, then sends a success card to the target user in a private
 * conversation. Any other result shows its message as a toast.
 */
package app.family

import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.RalviLiaSuccessMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import app.result.RecommendState
import kotlinx.coroutines.flow.FlowCollector

class ChangeFamilyStateCollector(
    private val viewModel: MyFamilyMatchViewModel,
    private val targetUserId: String,
    private val childImage: String,
    private val childRoleKey: String,
) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) {
        if (value.isSuccess && value.data == true) {
            viewModel.childResultLiveData.value = null

            // set new image
            val data = viewModel.familyInfoLiveData.value?.second
            // With no family info loaded, the image update is skipped but the success card is
            // still sent.
            if (data != null) {
                data.data?.childImage = childImage
                data.data?.childRoleKey = childRoleKey
                viewModel.familyInfoLiveData.value =
                    RecommendState("new_child", status = LoadType.Update).to(data)
            }

            MetaCloud.sendRalviLiaSuccessCardMessage(
                targetUserId,
                Conversation.ConversationType.PRIVATE,
                RalviLiaSuccessMessage.RalviLiaSuccessInfo(targetUserId),
                null
            )
        } else {
            viewModel.toastMessages.postValue(value.message)
        }
    }
}
