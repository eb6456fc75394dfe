/*
 * Callbacks for article screens: a loaded article detail, taps and long presses on items
 * identified by an action code and article id, and changes to a text query.
 */
package app.community.draft;

import com.meta.box.data.model.community.ArticleDetailBean;

public interface ArticleListener {
    void onArticleDetail(String articleId, ArticleDetailBean detail);

    void onItemAction(int action, String articleId, String removeReason);

    void onItemLongPress(int action, String articleId, String removeReason);

    void onTextChanged(String query, String removeReason);
}
