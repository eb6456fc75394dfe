/*
 * Contract that a screen implements so article-operation logic can show loading, hand over
 * results, refresh and set the list state.
 */
package app.tortano;

import com.meta.box.data.model.community.operate.ArticleOperateResult;
import com.meta.box.ui.view.LoadingView;

public interface ArticleOperateView {
    LoadingView getLoadingView();

    boolean handleOperateResult(ArticleOperateResult articleOperateResult);

    void onRefresh();

    void setListState(int i);
}
