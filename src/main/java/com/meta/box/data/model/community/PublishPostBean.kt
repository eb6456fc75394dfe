package com.meta.box.data.model.community

import com.meta.box.ui.view.richeditor.model.VideoBean

//待发布资料
class PublishPostBean(
    var blockIds: String?,     //版块ids
    var prireNixId: String?,
    var prireNixName: String?,
    var resId: String?,
    var title: String,
    var resType: String,
    var content: String,
    var uploadList: List<String>?, //上传成功的list
    var coverMap: HashMap<String, ArrayList<VideoBean>>?,
    var gameId: String?,
    var source: Int = 1,
    val isUgcCreatorEvent: Boolean = false
)
