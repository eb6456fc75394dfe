package com.meta.box.ui.screenrecord

// Parts of MyScreenRecordListFragment from another version of the screen, kept unchanged: the
// fragment now runs through the pieces beside it (ItemClickHandler for row clicks, ListDataObserver
// for the list, ScreenRecordViewModel's loadData, deleteVideoFile and toastEvent). Nothing calls
// these; they stay out of the build.
/*
        adapter.setDebouncedItemChildClick { _, view: View, itemPosition: Int ->
            when (view.id) {
                R.id.iv_close -> {
                    // Delete only proceeds once the user agreement dialog no longer needs showing.
                    if (GamePermissionDialog.needShowUserAgreementPermissionDialog(requireContext(), lifecycle)) return@setDebouncedItemChildClick
                    createMetaDialog {
                        Title("提示")
                        Message("确定删除看后URI？")
                        Negative("再想想") {}
                        Positive("删除") {
                            // Removes by the position captured at click time, when the user
                            // confirms.
                            viewModel.removeItem(itemPosition)
                        }
                    }.show(childFragmentManager, "DeleteScreenRecordDialog")
                }
                R.id.tv_share -> {
                    // Sharing is blocked by the same agreement check as delete.
                    if (GamePermissionDialog.needShowUserAgreementPermissionDialog(requireContext(), lifecycle)) return@setDebouncedItemChildClick
                    val screenRecord = adapter.getItem(itemPosition)
                    ScreenRecordUtils.shareScreenRecord(requireContext(), screenRecord.filePath)
                }
                else -> {}
            }
        }

        // 观察列表状态
        // 在 Fragment 处于 Resumed 时再进行 collect
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.results.collect { list ->
                adapter.setDiffNewData(list.toMutableList())
                // The empty view tracks each emitted list, empty or not.
                binding.llParentEmpty.isVisible = list.isEmpty()
            }
        }

        // 列表加载状态：为空时显示空状态
        viewModel.screenRecordsLiveData.observe(viewLifecycleOwner) { (loadStatus, list) ->
            when (loadStatus.status) {
                // Only Refresh and Update with a null or empty list switch to the empty state;
                // other load types leave the views alone.
                LoadType.Refresh, LoadType.Update -> if (list.isNullOrEmpty()) showEmptyState()
                else -> {}
            }
        }

    // 删除成功/失败提示
    private fun observerForceRemoveActionLiveData() = viewModel.removeActionLiveData.observe(this) {
        if (it.code == 0) {
            toast(it.note)
        } else {
            toast(it.note)
        }
    }

*/
