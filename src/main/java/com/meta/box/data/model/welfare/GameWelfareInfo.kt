/*
 * Holds a welfare count, its groups, a groupText label and a loadType state, and equals compares
 * all four; @Ignore and @Transient keep loadType out of Room and serialization.
 */
package com.meta.box.data.model.welfare

import androidx.room.Ignore
import com.meta.box.data.base.LoadType

class GameWelfareInfo(
    var welfareCount:Int = 0,
    var welfareList:List<WelfareGroupInfo>? = null
){
    var groupText: String? = null

    @Ignore
    @Transient
    var loadType: LoadType = LoadType.Loading

    override fun equals(other: Any?)= other === this ||
            other is GameWelfareInfo
            && welfareCount == other.welfareCount
            && welfareList == other.welfareList
            && loadType == other.loadType
            && groupText == other.groupText


}
