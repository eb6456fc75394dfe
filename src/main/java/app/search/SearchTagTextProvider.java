/*
 * Gives a LabelsView each SearchTag's keyword as its label text; a null item yields null, and a
 * non-SearchTag item fails the cast.
 */
package app.search;

import com.meta.box.data.model.search.SearchTag;
import com.meta.box.ui.view.LabelsView;

public final class SearchTagTextProvider implements LabelsView.TextProvider<SearchTag> {

    public SearchTagTextProvider() {
    }

    @Override
    public final String getText(Object item) {
        SearchTag searchTag = (SearchTag) item;
        if (searchTag != null) {
            return searchTag.getKeyword();
        }
        return null;
    }
}
