/*
 * Lets the user edit a game room's name, prefilled from TSGameRoomNameFragmentArgs. Tapping done
 * checks the field. An empty name shows the field's hint as a bottom toast. Otherwise
 * updateGameRoomNameCoroutine runs in the fragment's lifecycleScope with this fragment, the args
 * and the new name. The back icon pops the navigation stack, and the clear icon empties the field.
 */
package com.meta.box.ui.detail.room2

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.viewbinding.RoomNameEditBinding as FragmentTsGameRoomNameBinding
import app.viewbinding.FragmentTsGameRoomToastBinding
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prinora.PrinoRaViewModel
import app.prinora.updateGameRoomNameCoroutine
import app.util6.MaxLengthInputFilter
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class TSGameRoomNameFragment : BaseFragment() {
    override val binding: FragmentTsGameRoomNameBinding by FragmentViewBindingProperty(this) {
        FragmentTsGameRoomNameBinding.inflate(layoutInflater)
    }

    val viewModel by viewModel<PrinoRaViewModel>()

    override fun getPageName(): String = "TS游戏房间设置名称"

    override fun initView() {
        // With no arguments initView returns before any listener is attached, leaving the back,
        // done and clear controls inert.
        val args = TSGameRoomNameFragmentArgs.fromBundle(arguments ?: return)
        binding.ivOperateRoomSettingBack.setClickListener {
            findNavController().popBackStack()
        }
        binding.tvOperateRoomSettingDone.setClickListener {
            val roomName = binding.etRoomName.text?.toString()
            // Only null or zero-length text is rejected, so a name made only of spaces passes and
            // is sent as is.
            if (roomName.isNullOrEmpty()) {
                showToast(binding.etRoomName.hint.toString())
            } else {
                // lifecycleScope cancels the update if the fragment is destroyed while it is
                // running.
                lifecycleScope.launch {
                    updateGameRoomNameCoroutine(this@TSGameRoomNameFragment, args, roomName)
                }
            }
        }
        binding.ivRoomNameClear.setClickListener {
            binding.etRoomName.setText("")
        }
        binding.etRoomName.setText(args.roomName)
        // The filter is set after setText, so the prefilled name does not go through
        // MaxLengthInputFilter. Only later edits do.
        binding.etRoomName.filters = arrayOf(MaxLengthInputFilter())
        binding.etRoomName.requestFocus()
    }

    override fun loadFirstData() {
    }

    fun showToast(text: String) {
        // A new toast layout is inflated on each call and handed to ToastUtil2 to show at the
        // bottom of the screen.
        val msgBinding = FragmentTsGameRoomToastBinding.inflate(layoutInflater)
        msgBinding.message.text = text
        ToastUtil2.showViewToast(Gravity.BOTTOM, msgBinding.root)
    }
}
