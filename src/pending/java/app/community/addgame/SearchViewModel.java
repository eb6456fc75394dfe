package app.community.addgame;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SearchViewModel extends ViewModel {

    /**
     * Each element is a factory. A fragment exists only once its Function0 is invoked.
     */
    public final MutableLiveData<ArrayList<Function0<BaseAddGameItemFragment<?>>>> searchResults =
            new MutableLiveData<>();

    /**
     * Same object as searchResults, not a copy. Both names observe one stream.
     */
    public final MutableLiveData<ArrayList<Function0<BaseAddGameItemFragment<?>>>> results = searchResults;

    public Bundle savedArgs;

    @Override
    public final void onCleared() {
        savedArgs = null; // 当ViewModel被释放时，清除保存的参数
        super.onCleared();
    }
}
