package app.photo;

import androidx.lifecycle.ViewModelKt;

import com.meta.box.data.interactor.RalviLiaInteractor;
import com.meta.box.data.interactor.UnreadMatchNoticeFetcher;
import com.meta.box.ui.editor.photo.FamilyMainFragment;

import coroutines.CoroutineLauncher;

public final class FamilyMainCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final FamilyMainFragment fragment;

    public FamilyMainCollector(FamilyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object object, kotlin.coroutines.Continuation continuation) {
        FamilyMainFragment fragment = this.fragment;
        FamilyMainViewModel mainViewModel = fragment.getViewModel();
        CoroutineLauncher.launch(
                ViewModelKt.getViewModelScope(mainViewModel), null, 0, new GetMatchStateJob(mainViewModel, null), 3);
        RalviLiaInteractor interactor2 = fragment.getViewModel().ralviLiaInteractor;
        CoroutineLauncher.launch(interactor2.getIoScope(), null, 0, new UnreadMatchNoticeFetcher(interactor2, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
