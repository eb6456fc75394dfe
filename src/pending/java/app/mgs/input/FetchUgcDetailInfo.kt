/*
 * Loads the UGC detail for the dialog's gameId and uses each emission of the fetch flow to fill
 * the share dialog: the cover card, a sorted friend picker with a message input, and a row of
 * share platforms. It runs as a suspend block and collects the flow until it completes. A failed
 * or empty result switches the loading view to a failure or no-network state. The dialog holds all
 * shared state: detail is stored there before binding, and the click handlers call back into its
 * submitInput, setInputVisible and fetchShareInfo.
 */
package app.mgs.input

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.friend.FriendBiz
import app.ugc.bindUgcInfo
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.data.model.share.FriendShareItem
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FetchUgcDetailInfo(val from: ShareUgcPublishDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // apiService is read through value, so the service is first obtained here; the returned
        // flow does no work until collect at the end of invoke.
        val upstream = from.apiService.value.fetchUgcDetail(from.gameId)
        val collector = object : FlowCollector<DataResult<UgcDetailInfo>> {
            override suspend fun emit(value: DataResult<UgcDetailInfo>) {
                // Emissions that arrive after the dialog is dismissed are dropped, so the views of
                // a closed dialog are never touched.
                if (!from.isShowing) return

                // Both a success flag and non-null data are required; a success with null data
                // takes the failure branch below.
                if (value.isSuccess && value.data != null) {
                    val data = value.data!!
                    // The loading view is hidden and its background cleared so the bound content
                    // underneath becomes visible.
                    from.binding.lv.apply {
                        hide()
                        background = null
                    }
                    // detail must be assigned before the two bindUgcInfo calls, because they read
                    // from.detail rather than the local data.
                    from.detail = data

                    EventTracker.trackWithPairs(
                        EventCatalog.SHARE_UGC_SHOW,
                        Pair("gameid", data.id),
                        Pair("parentid", data.gameCode ?: ""),
                    )

                    bindUgcInfo(
                        from.binding.sivUserAvatar,
                        from.binding.tvUsername,
                        from.binding.ivCover,
                        from.binding.tvCoverTitle,
                        from.detail
                    )
                    // The same detail is bound a second time into the SaveImage set of views, so
                    // both copies show identical avatar, name, cover and title.
                    bindUgcInfo(
                        from.binding.sivUserAvatarSaveImage,
                        from.binding.tvUsernameSaveImage,
                        from.binding.ivCoverSaveImage,
                        from.binding.tvCoverTitleSaveImage,
                        from.detail
                    )

                    // Sort friends by status, then by display name
                    val friends = FriendBiz.friendsFlow.value.sortedWith(
                        compareBy<com.meta.box.biz.friend.model.FriendInfo>(
                            FriendStatusMapper(),
                            FriendDisplayName()
                        )
                    ).map { FriendShareItem(it) }
                    // The friend row and every input listener below are set up only when at least
                    // one friend exists.
                    if (friends.isNotEmpty()) {
                        from.binding.groupShareFriend.setVisibilityAnimatedPartial()
                        from.binding.rvShareFriend.apply {
                            layoutManager = LinearLayoutManager(
                                from.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            adapter = FriendShareAdapter(
                                data = friends,
                                onItemClick = { selectedCount ->
                                    val hasSelected = selectedCount > 0
                                    if (hasSelected) {
                                        from.binding.groupSharePlatform.gone(true)
                                        from.binding.groupShareFriendInputPreview.setVisibilityAnimatedPartial()
                                    } else {
                                        from.binding.groupSharePlatform.setVisibilityAnimatedPartial()
                                        from.binding.groupShareFriendInputPreview.gone(true)
                                    }
                                    from.binding.tvInputPreviewShare.run {
                                        isEnabled = hasSelected
                                        alpha = if (hasSelected) 1f else 0.5f
                                    }

                                    if (selectedCount > 0) {
                                        from.binding.tvShareFriendCount.text =
                                            selectedCount.toString()
                                        from.binding.tvShareFriendCount
                                            .setTextColorRes(R.color.color_FF7210)
                                    } else {
                                        from.binding.tvShareFriendCount.text = "0"
                                        from.binding.tvShareFriendCount
                                            .setTextColorRes(R.color.color_666666)
                                        from.setInputVisible(false)
                                    }
                                }
                            )
                        }
                        // The share button in the preview row and the one in the input panel both
                        // call submitInput, so either one sends the same message.
                        from.binding.tvInputPreviewShare.setClickListener {
                            from.submitInput()
                        }
                        // Tapping the preview text opens the full input panel.
                        from.binding.tvInputPreview.setClickListener {
                            from.setInputVisible(true)
                        }
                        from.inputBinding.tvInputShare.setClickListener {
                            from.submitInput()
                        }
                        from.inputBinding.tvInput.addTextChangedListener(object :
                            TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                // do nothing
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Typed text is mirrored into the preview label, and the clear
                                // icon is shown only while the text is non-empty.
                                from.binding.tvInputPreview.text = s
                                from.inputBinding.ivInputClear.setVisibilityAnimatedPartial(
                                    visible = !s.isNullOrEmpty()
                                )
                            }

                            override fun afterTextChanged(s: Editable?) {
                                // do nothing
                            }
                        })
                        from.inputBinding.ivInputClear.setOnClickListener {
                            // Setting the text to empty fires onTextChanged above, which empties
                            // the preview and hides the clear icon.
                            from.inputBinding.tvInput.text = ""
                        }
                        // Making the input background clickable lets it consume taps instead of
                        // passing them to the views behind it.
                        from.inputBinding.vInputBg.isClickable = true
                    } else {
                        // With no friends, the whole friend group is hidden and no input listeners
                        // are attached.
                        from.binding.groupShareFriend.gone(true)
                    }

                    // The platforms appear in the row in this list's order.
                    val shareMediaItems = listOf(
                        SharePlatformInfo(
                            type = SharePlatformType.PrireNix,
                            icon = R.drawable.icon_game_detail_share_game_circle,
                            title = R.string.game_detail_game_circle_title,
                        ),
                        SharePlatformInfo(
                            type = SharePlatformType.WeChat,
                            icon = R.drawable.icon_game_detail_share_wechat,
                            title = R.string.wechat,
                        ),
                        SharePlatformInfo(
                            type = SharePlatformType.QQ,
                            icon = R.drawable.icon_game_detail_share_qq,
                            title = R.string.pay_pay_qq,
                        ),
                        SharePlatformInfo(
                            type = SharePlatformType.PhotoAlbum,
                            icon = R.drawable.icon_game_detail_share_photoalbum,
                            title = R.string.save_image,
                        ),
                        SharePlatformInfo(
                            type = SharePlatformType.Link,
                            icon = R.drawable.icon_game_detail_share_link,
                            title = R.string.game_detail_share_link,
                        )
                    )
                    val shareMediaListAdapter = SharePlatformAdapter(shareMediaItems) { info ->
                        val activity = from.activity
                        // If the platform is not installed, only a toast is shown and no share
                        // request is made.
                        if (!from.isPlatformInstalled(activity, info)) {
                            ToastUtil2.showToast(
                                activity.getString(R.string.application_is_not_installed)
                            )
                        } else {
                            from.binding.lv.showLoading(false)
                            // The loading view is shown before the request starts;
                            // ShareByPlatformAction receives the chosen platform info to finish
                            // the share.
                            from.fetchShareInfo(info, 0L, "", ShareByPlatformAction(from, info))
                        }
                    }
                    from.binding.rvSharePlatform.apply {
                        layoutManager = LinearLayoutManager(
                            from.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        adapter = shareMediaListAdapter
                    }
                } else {
                    // The failure state depends on connectivity at the moment of the emission: the
                    // generic failed view when a network is connected, otherwise the no-network
                    // view.
                    if (AppContext.isNetworkConnected()) {
                        from.binding.lv.showLoadingFailed()
                    } else {
                        from.binding.lv.showNoNetwork()
                    }
                }
            }
        }
        upstream.collect(collector)
    }
}
