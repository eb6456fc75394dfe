/*
 * Carries the data for one card, with fields that come from the server response plus display-only
 * fields after the marker comment. The display-only fields are marked @Transient, so serializers
 * that skip Java transient fields neither read nor write them and they keep their defaults after
 * parsing.
 */
package com.meta.box.data.model.subscribe

import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.welfare.WelfareGroupInfo
import com.meta.box.data.model.welfare.WelfareInfo

/**
 * Every parameter has a default, so a parser can build an instance when keys are missing.
 * commentCount starts at 10, not 0, and viewItemType starts at 1. Fields declared with var can be
 * changed after parsing.
 */
data class SubscribeDetailCardInfo(
    var cardId: Int = 0,
    val cardName: String = "",
    var cardType: Int = 0,
    val contentType: Int = 0,
    var subscriptionVolume: Long = 0L,
    val subscriptionRanking: String = "",
    val icon: String? = null,
    var gameIntro: String? = null,
    var title: String? = null,
    val richText: String? = null,
    val commentCount: Int = 10,
    var urlList: List<ResUrlInfo>? = null,
    val milestoneList: List<MileStone>? = null,
    val postDetailList: List<CircleArticleFeedInfo>? = null,
    var welfareList: List<WelfareGroupInfo>? = null,
    var commentList: List<GameAppraiseData>? = null,
    // 下面字段为非接口字段
    @Transient var viewItemType: Int = 1, // 卡片视图类型
    @Transient var postDetail: CircleArticleFeedInfo? = null, // FeedList卡片的数据
    @Transient var welfareGroupTitle: String? = null, // 福利卡片的标题
    @Transient var welfareCountGroup: Int? = null, // 福利卡片的总数
    @Transient var welfareInfo: WelfareInfo? = null, // 福利详情
    @Transient var lastWelfare: Boolean = false, // 是否是最后一个福利
    @Transient var isIntroExpand: Boolean = false, // 游戏介绍是否展开(默认折叠)
    @Transient var titleMarginBottom: Int = 10, // 标题的marginBottom，默认10
)
