/*
 * Shows and edits one game room's settings (its name and two join switches) and lets the user
 * close the room. Every change goes through updateRoomSetting, which reads the current name and
 * switch states and sends them to the view model's API, keeping only the latest request alive. A
 * successful save marks roomSettingSaved, and closeWithResult pops this screen and hands that flag
 * back under "result_key_ts_room_setting". Renames and the close-room confirmation arrive as
 * fragment results.
 */
package com.meta.box.ui.detail.room2

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import com.meta.box.R
import app.viewbinding.RoomSettingBinding as FragmentTsGameRoomSettingBinding
import app.viewbinding.FragmentTsGameRoomToastBinding
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prinora.PrinoRaViewModel
import app.prinora.CloseRoomClickHandler
import app.prinora.TsGameRoomBackCallback
import app.prinora.GameRoomResultListener
import app.prinora.NavigateToRoomSettingAction
import app.util6.FlagItem
import app.util6.TextItem
import com.meta.box.util.GsonUtil
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 房间设置页
 */
class TSGameRoomSettingFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun closeWithResult(fragment: TSGameRoomSettingFragment) {
            // Pops first, then posts the result; the flag reports whether any save since the
            // screen opened succeeded, read at the moment of closing.
            fragment.findNavController().popBackStack()
            val result = FlagItem(fragment.roomSettingSaved.get())
            fragment.setFragmentResult(
                "result_key_ts_room_setting",
                result.toBundle(),
            )
        }
    }

    override val binding: FragmentTsGameRoomSettingBinding by FragmentViewBindingProperty(this) {
        FragmentTsGameRoomSettingBinding.inflate(layoutInflater)
    }

    val viewModel: PrinoRaViewModel by viewModel()

    lateinit var args: TSGameRoomSettingFragmentArgs

    /**
     * Holds the name from the latest rename result. It lives on the fragment, so it outlasts a
     * rebuilt view and takes precedence over args.roomName.
     */
    var roomName: String? = null

    private var updateJob: Job? = null

    // 房间设置是否保存成功
    val roomSettingSaved: AtomicBoolean = AtomicBoolean(false)

    override fun getPageName(): String = "TS游戏房间设置"

    override fun initView() {
        args = TSGameRoomSettingFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY)
        Logger2.logTree.log("gameId:${args.gameId} roomId:${args.roomId}")

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, TsGameRoomBackCallback(this))

        binding.ivOperateRoomSettingBack.setClickListener {
            closeWithResult(this)
        }

        binding.tvRoomNameValue.setClickListener(NavigateToRoomSettingAction(this))

        binding.switchRoomCanJoin.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // Turning joining off also clears friend joining. If friend joining was on, that
                // change fires its own listener first, which starts an update. The update below
                // then cancels it, so one request with both switches off survives.
                binding.switchRoomFriendJoin.isChecked = false
            }
            updateRoomSetting { }
        }

        binding.switchRoomFriendJoin.setOnCheckedChangeListener { _, isChecked ->
            updateRoomSetting { }
        }

        setFragmentResultListener("result_key_ts_room_dialog", GameRoomResultListener { dialogKey, done ->
            when (dialogKey) {
                TSGameRoomDialog.DIALOG_KEY_CLOSE_ROOM -> {
                    if (done) {
                        // Only a confirmed close-room dialog dissolves the room; other keys and a
                        // cancelled dialog are ignored.
                        viewModel.dissolveRoom(args.roomId)
                    }
                }
            }
        })

        binding.tvRoomClose.setClickListener(CloseRoomClickHandler(this))

        binding.tvRoomNameValue.text = roomName ?: args.roomName
        binding.switchRoomCanJoin.isChecked = args.allowJoin
        binding.switchRoomFriendJoin.isChecked = args.allowFriendJoin

        setFragmentResultListener("result_key_ts_room_name") { _, bundle ->
            val key = TextItem::class.java.name
            // The new name arrives as a TextItem serialized to JSON under its class name, and a
            // bundle without that key is ignored.
            val result = if (bundle.containsKey(key)) GsonUtil.gson.fromJson(bundle.getString(key, ""), TextItem::class.java) else null
            if (result == null) {
                return@setFragmentResultListener
            }
            this.roomName = result.text
            // The name is stored before posting, and the label changes only after the server
            // accepts it. A failed save leaves the label as it was, while later updates still send
            // the stored name.
            binding.tvRoomNameValue.post {
                updateRoomSetting {
                    binding.tvRoomNameValue.text = result.text
                }
            }
        }
    }

    override fun loadFirstData() {
    }

    fun updateRoomSetting(onSaved: () -> Unit) {
        // The stored roomName wins, as when the view is rebuilt: a rename's result is saved before its text is shown.
        val roomName = this.roomName ?: binding.tvRoomNameValue.text.toString()
        val allowJoin = binding.switchRoomCanJoin.isChecked
        val allowFriendJoin = binding.switchRoomFriendJoin.isChecked
        Logger2.logTree.log("TSGameRoom-updateRoomSetting-roomName:$roomName allowJoin:$allowJoin allowFriendJoin:$allowFriendJoin")
        // Cancelling the previous job stops its collection, so a slow earlier response cannot show
        // a toast or run its onSaved after a newer change.
        updateJob?.cancel()
        updateJob = lifecycleScope.launch {
            viewModel.api.updateRoomSetting(
                roomId = args.roomId,
                displayName = roomName,
                canJoin = allowJoin,
                canJoinFriend = allowFriendJoin,
            ).collectLatest { result ->
                if (!result.isSuccess) {
                    val message = getString(R.string.operate_ts_room_toast_update_failed)
                    val toastBinding = FragmentTsGameRoomToastBinding.inflate(layoutInflater)
                    toastBinding.tvToast.text = message
                    // On failure, shows an inflated toast view and leaves roomSettingSaved and
                    // onSaved untouched.
                    ToastUtil2.showViewToast(80, toastBinding.root)
                } else {
                    // The flag is never reset to false, so one success is enough for
                    // closeWithResult to report true.
                    roomSettingSaved.set(true)
                    onSaved.invoke()
                }
            }
        }
    }
}
