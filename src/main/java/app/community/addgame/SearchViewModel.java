package app.community.addgame;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SearchViewModel extends ViewModel {

    /**
     * Each element is a factory. A fragment exists only once its Function0 is invoked.
     * Typed as Function0<Fragment>, the type of the factories put in (AddGameFragmentFactory,
     * AddUgcGameFragmentFactory in AddGameTabFragment).
     */
    public final MutableLiveData<ArrayList<Function0<Fragment>>> searchResults =
            new MutableLiveData<>();

    /**
     * Same object as searchResults, not a copy. Both names observe one stream.
     */
    public final MutableLiveData<ArrayList<Function0<Fragment>>> results = searchResults;

    public Bundle savedArgs;

    @Override
    public final void onCleared() {
        savedArgs = null; // 当ViewModel被释放时，清除保存的参数
        super.onCleared();
    }
}
