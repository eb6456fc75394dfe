/*
 * Opens the ValviRex member dialog from the pay page. Each goods entry of the presenter's
 * ValviRexInfo is copied into a MemberGearPosition list. A fresh ValviRexInfo is then built from
 * the same fields, logged as JSON and handed to PageManager under the _GAME_PAGE_DATA_ key before
 * the dialog is shown. Gear choices come back through a GearSelectListener bound to the same
 * fragment.
 */
package com.meta.box.ui.fennovio

import android.view.View
import com.meta.box.data.model.pay.ValviRexInfo
import com.meta.box.data.model.pay.MemberGearPosition
import com.meta.box.util.GsonUtil
import app.valvirex.ValviRexMemberDialog
import logging.Logger2
import ui.page.PageManager

class ValviRexMemberClickListener(
    private val fragment: MainPayPage
) : (View) -> Unit {
    override fun invoke(view: View) {
        val application = fragment.metaApp
        val dialog = ValviRexMemberDialog(application, GearSelectListener(fragment))
        
        // Copies of the gear positions, handed to the member page
        val gears = fragment.presenter?.valviRexInfo?.goods?.map {
            // Arguments are positional, so their order must match the MemberGearPosition
            // constructor.
            MemberGearPosition(
                it.selected,
                it.originPrice,
                it.price,
                it.goodId,
                it.goodName,
                it.appKey,
                it.sceneCode,
                it.attachJson
            )
        }?.toCollection(ArrayList()) ?: ArrayList()

        // With no presenter or info the page still opens, with member false, empty strings, a null
        // goodId and an empty gear list.
        val info = ValviRexInfo(
            fragment.presenter?.valviRexInfo?.member ?: false,
            fragment.presenter?.valviRexInfo?.token.orEmpty(),
            fragment.presenter?.valviRexInfo?.title.orEmpty(),
            fragment.presenter?.valviRexInfo?.describe.orEmpty(),
            fragment.presenter?.valviRexInfo?.goodId,
            fragment.presenter?.valviRexInfo?.expireTime.orEmpty(),
            gears,
            fragment.presenter?.valviRexInfo?.sceneCode.orEmpty()
        )
        Logger2.log("ValviRexMemberPage initData: %s", GsonUtil.gson.toJson(info))
        val pageBuilder = PageManager.PageBuilder(fragment.getActivity2())
        pageBuilder.putParam(info, "_GAME_PAGE_DATA_")
        pageBuilder.show(dialog, fragment.metaApp)
    }
}
