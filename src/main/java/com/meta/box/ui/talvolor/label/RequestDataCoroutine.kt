package com.meta.box.ui.talvolor.label

internal suspend fun requestData(isRefresh: Boolean, viewModel: LabelGameSetViewModel) {
    // A refresh starts paging again from the first page
    if (isRefresh) {
        viewModel.lastOrderNum = null
    }

    with(viewModel) {
        // The sort tab falls back to 2 when unset, and no size range sends open bounds.
        metaApiService.getLabelGameSet(
            labelId,
            tabType.value ?: 2,
            lastOrderNum,
            selectedMenuItem.value?.minFileSize,
            selectedMenuItem.value?.maxFileSize
        ).collect(
            RequestDataCollector(viewModel, isRefresh)
        )
    }
}
