package app.choice2;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingAdapter;

import com.meta.box.data.model.choice.ChoiceGameInfo;

/**
 * Shared base for adapters that bind ChoiceGameInfo items through view binding VB.
 */
public abstract class ChoiceGameBaseHolder<VB extends ViewBinding> extends BaseBindingAdapter<ChoiceGameInfo, VB> {

}
