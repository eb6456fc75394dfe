/*
 * Orders conversations newest first by receivedTime, because the arguments to compareValues are
 * swapped.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.message.MetaConversation

class ReceivedTimeComparator : Comparator<MetaConversation> {

    override fun compare(c1: MetaConversation, c2: MetaConversation): Int {
        return compareValues(c2.receivedTime, c1.receivedTime)
    }
}
