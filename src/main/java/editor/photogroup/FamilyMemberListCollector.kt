/*
 * Turns each family member result into a MemberListInfo posted on the view model's memberListData,
 * tagged with the two numbers the collector was built with.
 */
package editor.photogroup

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.Member
import com.meta.box.data.model.editor.family.MemberListInfo
import kotlinx.coroutines.flow.FlowCollector

class FamilyMemberListCollector(
    private val viewModel: GroupPhotoViewModel,
    private val pageNum: Int,
    private val pageSize: Int,
    private val members: ArrayList<Member>
) : FlowCollector<DataResult<ArrayList<Member>>> {
    override suspend fun emit(value: DataResult<ArrayList<Member>>) {
        if (value.isSuccess) {
                // A success whose data is null posts nothing.
                value.data?.let {
                    viewModel.memberListData.value = MemberListInfo(pageNum, pageSize, it)
                }

        } else {
            // On failure, the members list given by the caller is posted instead.
            viewModel.memberListData.value = MemberListInfo(pageNum, pageSize, members)
        }
    }
}
