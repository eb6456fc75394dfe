/*
 * Horizontal, non-reversed layout manager for a big choice card's game row that refuses horizontal
 * scrolling when the card holds exactly one game. Example: one game returns false. A null or empty
 * list counts as zero and, like two or more games, defers to LinearLayoutManager's own answer.
 */
package com.meta.box.ui.talvolor.choice.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meta.box.data.model.choice.ChoiceCardInfo;
import com.meta.box.data.model.choice.ChoiceGameInfo;

import java.util.List;

public final class BigCardItemProvider$convert$2$linearLayoutManager$1 extends LinearLayoutManager {

    public final ChoiceCardInfo cardInfo;

    public BigCardItemProvider$convert$2$linearLayoutManager$1(ChoiceCardInfo choiceCardInfo, Context context) {
        super(context, 0, false);
        this.cardInfo = choiceCardInfo;
    }

    @Override
    public final boolean canScrollHorizontally() {
        List<ChoiceGameInfo> gameList = this.cardInfo.getGameList();
        return (gameList != null ? gameList.size() : 0) != 1 ? super.canScrollHorizontally() : false;
    }
}
