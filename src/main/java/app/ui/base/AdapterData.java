package app.ui.base;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Installs a new list object as an adapter's data without notifying it: the diffing adapters
 * notify the changed ranges themselves. BRVAH keeps the setter of data internal to its module,
 * so it is reached here under its JVM name.
 */
public final class AdapterData {
    private AdapterData() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void replace(BaseQuickAdapter<?, ?> adapter, List<?> list) {
        ((BaseQuickAdapter) adapter).setData$com_github_CymChad_brvah(list);
    }
}
