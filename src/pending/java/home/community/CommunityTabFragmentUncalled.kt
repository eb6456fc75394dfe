package home.community

/*
 * Blocks of another version of CommunityTabFragment: they name classes and members the tree does
 * not have (checkRealAuth, PublishHelp, hotCirclesAlias, PrireNixRefreshHeader/Footer,
 * ArticleDetailConstants, communityPreviewData, TipsUtil, FeedCachePool). The screen uses the
 * handlers beside it instead: RealNameCheckClick, HotCircleHeaderUpdater, ArticleChangeReceiver,
 * ForbidStatusHandler, TaskRetryClick. Kept here unchanged, out of the build.
 */
private fun CommunityTabFragment.setupViewsUncalled() {
        binding.ivPublish.setClickListener {
            checkRealAuth {
                PublishHelp.onClickPublishPost(it, 10)
            }
        }
        viewModel.hotCirclesAlias.observe(viewLifecycleOwner, Observer { result ->
            if (result?.isResultSuccess() == true) {
                // 请求游戏圈热门圈子一些状态
                headerLayout?.let { header ->
                    val status = result.allowCircleRecommend
                    // The header shows only when status is neither 1 nor 2. For any status other
                    // than 0, 1 or 2 the refresh header and footer keep whatever they had.
                    header.setVisibleOrGone(status != 1 && status != 2)
                    when (status) {
                        // Statuses 1 and 2 switch refresh header and footer to the loading_base
                        // drawable; 0 uses their default look.
                        1, 2 -> {
                            binding.refreshLayout.getLayout()?.apply {
                                setRefreshHeader(PrireNixRefreshHeader(requireContext(), R.drawable.loading_base))
                                setRefreshFooter(PrireNixRefreshFooter(requireContext(), R.drawable.loading_base))
                            }

                        }
                        0 -> {
                            binding.refreshLayout.getLayout()?.apply {
                                setRefreshHeader(PrireNixRefreshHeader(requireContext()))
                                setRefreshFooter(PrireNixRefreshFooter(requireContext()))
                            }
                        }
                    }
                }
            }
        })
        parentFragment?.parentFragment?.setFragmentResultListener("result_article_detail") { _, bundle ->
            val articleLikeNum = bundle.getLong(ArticleDetailConstants.KEY_COMMUNITY_LIKE_NUM, -1L)
            val articleCommentNum = bundle.getLong(ArticleDetailConstants.KEY_COMMUNITY_COMMENT_NUM, 0L)
            val followStatus = bundle.getInt(ArticleDetailConstants.KEY_COMMUNITY_FOLLOW_STATUS, -1)
            val hasLiked = bundle.getInt(ArticleDetailConstants.KEY_COMMUNITY_HAS_LIKED, -1)
            val DataPrireNixId = bundle.getLong(ArticleDetailConstants.KEY_COMMUNITY_POST_TOPIC_ID, 0L)
            val dataPostId = bundle.getLong(ArticleDetailConstants.KEY_COMMUNITY_POST_ID, 0L)


            // A positive post topic id means the detail page was opened from a specific circle, so
            // this tab ignores the result and leaves its items as they are.
            if (DataPrireNixId > 0  ) {//关注按钮跟推荐tab不需要同步,推荐可能涉及多个圈子不好针对处理
                return@setFragmentResultListener
            }
            Logger2.d("CommunityTabFragment bundle  数据:$bundle")

            // Only the first item that is not deleted and has a matching post id is updated; if
            // none matches, nothing changes and no redraw happens.
            val data = adapter.data.find {
                !it.isDeleted() && it.articleId == dataPostId }
            data?.let { articleFeedInfo ->
                articleFeedInfo.communityPreviewData?.let { contentInfo ->
                    if (articleLikeNum != -1L) contentInfo.articleLikeNum = articleLikeNum
                    // The comment value is added as a delta, not assigned; the default of 0 leaves
                    // the count unchanged.
                    contentInfo.commentNum += articleCommentNum

                    // Follow and like states use -1 as "not sent" and are only overwritten when a
                    // real value arrives.
                    if (followStatus != -1) contentInfo.followStatus = followStatus
                    if (hasLiked != -1) contentInfo.hasLiked = hasLiked
                }
                adapter.notifyItemChanged(adapter.data.indexOf(data))

            }
        }

        communityViewModel.forbidStatus.observe(this, Observer {
            it?.let { TipsUtil.parseForbidHintDialog(requireContext(), it) }

        })

    }

                bar.tvStatus.setClickListener {
                    // The retry runs on the IO dispatcher; the bar is hidden and reset on the main
                    // thread only after the retry call returns.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        FeedCachePool.retryPublish(requireContext(), taskTarget)
                        withContext(Dispatchers.Main) {
                            bar.root.setGone()
                            bar.pbUpload.progress = 0
                        }
                    }
                }
}
