/*
 * Collects a flow for a family main fragment. Each emitted value is ignored and only acts as a
 * trigger to start a fresh fetch of the unread notice count through the view model's interactor.
 * emit returns Unit without suspending, so collection moves straight on to the next value.
 */
package app.photo;

import com.meta.box.ui.editor.photo.FamilyMainFragment;

public final class FamilyMainCollector<T> implements kotlinx.coroutines.flow.FlowCollector<T> {

    public final FamilyMainFragment fragment;

    public FamilyMainCollector(FamilyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(T object, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        FamilyMainFragment fragment = this.fragment;
        FamilyMainViewModel mainViewModel = fragment.getViewModel();
        mainViewModel.getMatchState();
        fragment.getViewModel().getRalviLiaInteractor().startFetchUnReadNoticeCount();
        return kotlin.Unit.INSTANCE;
    }
}
