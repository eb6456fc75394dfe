/*
 * Abstract adapter base that binds ChoiceGameInfo items through a ViewBinding each subclass
 * chooses; the list passes unchanged to BaseBindingAdapter.
 */
package app.choice2;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.ui.base.BaseBindingAdapter;

import com.meta.box.data.model.choice.ChoiceGameInfo;

public abstract class ChoiceGameBaseHolder<VB extends ViewBinding> extends BaseBindingAdapter<ChoiceGameInfo, VB> {

    public ChoiceGameBaseHolder(List<ChoiceGameInfo> list) {
        super(list);
    }

}
