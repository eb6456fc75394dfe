package app.photo;

import androidx.lifecycle.ViewModelKt;

import com.meta.box.data.interactor.RalviLiaInteractor;
import com.meta.box.data.interactor.UnreadMatchNoticeFetcher;
import com.meta.box.ui.editor.photo.FamilyMainFragment;

import kotlinx.coroutines.BuildersKt;

public final class FamilyMainCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final FamilyMainFragment fragment;

    public FamilyMainCollector(FamilyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object object, kotlin.coroutines.Continuation continuation) {
        FamilyMainFragment fragment = this.fragment;
        FamilyMainViewModel mainViewModel = fragment.getViewModel();
        BuildersKt.launch$default(
                ViewModelKt.getViewModelScope(mainViewModel), null, null, new GetMatchStateJob(mainViewModel, null), 3, null);
        RalviLiaInteractor interactor2 = fragment.getViewModel().ralviLiaInteractor;
        BuildersKt.launch$default(interactor2.getIoScope(), null, null, new UnreadMatchNoticeFetcher(interactor2, null), 3, null);
        return kotlin.Unit.INSTANCE;
    }
}
