/*
 * Contract that a family screen implements so shared logic can read the screen's binding, adapter
 * and context. That logic can also ask whether family data has loaded and show either the empty
 * state or the loaded info.
 */
package app.family;

import android.content.Context;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.editor.family.MyFamilyInfo;

import app.viewbinding.CreateChildBinding;
import app.viewbinding.CreatingBinding;

import app.result.RecommendState;

public interface MyFamilyView {
    CreateChildBinding getBinding() ;
    Context getContext();

    boolean isFamilyLoaded() ;

    void showEmpty() ;

    void showFamilyInfo(MyFamilyInfo myFamilyInfo) ;

    void onFamilyResult(RecommendState recommendState, DataResult<MyFamilyInfo> dataResult) ;

    CreatingBinding getAdapter() ;
}
