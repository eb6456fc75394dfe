/*
 * Click handler for an EntryAdapter row that reports the row's position and its fixed tag to the
 * adapter's selection listener.
 */
package schedule;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final EntryAdapter.ViewHolderOwner owner;

    public final EntryAdapter.ItemViewHolder holder;

    public final String tag;

    public ItemClickListener(EntryAdapter.ViewHolderOwner owner, EntryAdapter.ItemViewHolder holder, String tag) {
        this.owner = owner;
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public final void onClick(final View v) {
        // The listener is read at click time, so one set after binding is still used, and a null
        // listener ignores the click.
        final EntryAdapter.OnEntrySelectedListener listener = this.owner.outer.listener;
        if (listener != null) {
            // The position is read at click time rather than captured at construction, so it
            // follows the row if the row moves.
            final int position = this.holder.getBindingAdapterPosition();
            listener.onEntrySelected(
                    position,
                    this.tag);
        }
    }
}
