package app.home

import home.community.CommunityTabFragment
import kotlin.jvm.functions.Function0

/**
 * Supplies the default community page type, created by Factory.newInstance with 1.
 */
private object DefaultPageTypeProvider : Function0<CommunityTabFragment.PageType> {
    override fun invoke(): CommunityTabFragment.PageType = CommunityTabFragment.Factory.newInstance(1)
}
