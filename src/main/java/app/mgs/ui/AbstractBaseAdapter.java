/*
 * Base for BaseQuickAdapter subclasses. It fixes the item layout by resource id and passes null as
 * the initial data list.
 */
package app.mgs.ui;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class AbstractBaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public AbstractBaseAdapter(int layoutResId) {
        super(layoutResId, null);
    }
}
