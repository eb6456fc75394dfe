/*
 * Sets how many grid spans each item of the all-game-label list takes: title items take 4 and all
 * other positions take 1.
 */
package app.gamelabel;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meta.box.data.model.choice.GameLabelInfo;
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment;

/**
 * 全部游戏标签分组
 */
public final class GameLabelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AllGameLabelFragment fragment;

    public GameLabelSpanSizeLookup(AllGameLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        GameLabelInfo item = this.fragment.adapterValue().getItemOrNull(i);
        // When getItemOrNull gives null, for instance at a position with no item, the result is 1
        // rather than an exception.
        return (item == null || !item.isTitle()) ? 1 : 4;
    }
}
