/*
 * Fetches the family members for familyId and collects the flow into a FamilyMemberListCollector,
 * suspending until the flow completes. The other arguments pass through to the collector
 * unchanged.
 */
package editor.photogroup

import com.meta.box.data.model.editor.family.Member

suspend fun GroupPhotoViewModel.familyMemberListCoroutine(familyId: String,
                                                          pageNum: Int,
                                                          pageSize: Int,
                                                          members:ArrayList<Member>) {
    val data = metaRepository.getFamilyMemberList(familyId)
    data.collect(FamilyMemberListCollector(this, pageNum, pageSize, members))
}
