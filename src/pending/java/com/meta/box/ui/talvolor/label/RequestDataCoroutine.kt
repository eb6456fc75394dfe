package com.meta.box.ui.talvolor.label

internal suspend fun requestData(isRefresh: Boolean, viewModel: LabelGameSetViewModel) {
    // A refresh starts paging again from the first page
    if (isRefresh) {
        viewModel.lastOrderNum = null
    }

    with(viewModel) {
        // Page size falls back to 2 when unset, and a missing filter sends null type ids.
        metaApiService.getLabelGameSet(
            labelId,
            pageSize.value ?: 2,
            lastOrderNum,
            filterArgs.value?.typeId,
            filterArgs.value?.subTypeId
        ).collect(
            RequestDataCollector(viewModel, isRefresh)
        )
    }
}
