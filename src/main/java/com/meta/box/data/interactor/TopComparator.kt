/*
 * Puts pinned conversations first: with the arguments swapped, isTop true sorts before false, and
 * null comes last.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.message.MetaConversation

class TopComparator : Comparator<MetaConversation> {

    override fun compare(c1: MetaConversation, c2: MetaConversation): Int {
        return compareValues(c2.isTop, c1.isTop)
    }
}
