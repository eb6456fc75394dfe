/*
 * Adapts two possibly null lists to DiffUtil's position-based callback by fetching the items at
 * the given positions and handing each non-null pair to a wrapped ItemCallback. The size methods
 * count a null list as empty, so DiffUtil never asks for positions in it. A null item on one side
 * is handled differently by each method: items match only if both are null, two null contents
 * match, and other mixes throw AssertionError.
 */
package app.result;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DiffCallback extends DiffUtil.Callback {

    public final List<Object> oldList;

    public final List<Object> newList;

    public final DiffUtil.ItemCallback<Object> itemCallback;

    /**
     * Stores the lists as given without copying them, so changing them before DiffUtil finishes
     * changes the comparison.
     */
    public DiffCallback(DiffUtil.ItemCallback itemCallback, List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
        this.itemCallback = itemCallback;
    }

    public final boolean areContentsTheSame(final int n, final int n2) {
        final List<Object> oldList = this.oldList;
        final Object o = null;
        Object value;
        if (oldList != null) {
            value = oldList.get(n);
        }
        else {
            value = null;
        }
        final List<Object> newList = this.newList;
        Object value2 = o;
        if (newList != null) {
            value2 = newList.get(n2);
        }
        // If exactly one side is null, the pair falls through both checks and ends in
        // AssertionError.
        if (value != null && value2 != null) {
            return this.itemCallback.areContentsTheSame(value, value2);
        }
        if (value == null && value2 == null) {
            return true;
        }
        throw new AssertionError();
    }

    public final boolean areItemsTheSame(final int n, final int n2) {
        final List<Object> oldList = this.oldList;
        final Object o = null;
        Object value;
        if (oldList != null) {
            value = oldList.get(n);
        }
        else {
            value = null;
        }
        final List<Object> newList = this.newList;
        Object value2 = o;
        if (newList != null) {
            value2 = newList.get(n2);
        }
        // Unlike areContentsTheSame, a null item paired with a non-null one returns false here
        // instead of throwing.
        return (value != null && value2 != null) ? this.itemCallback.areItemsTheSame(value, value2) : (value == null && value2 == null);
    }

    public final Object getChangePayload(final int n, final int n2) {
        final List<Object> oldList = this.oldList;
        final Object o = null;
        Object value;
        if (oldList != null) {
            value = oldList.get(n);
        }
        else {
            value = null;
        }
        final List<Object> newList = this.newList;
        Object value2 = o;
        if (newList != null) {
            value2 = newList.get(n2);
        }
        // There is no null-pair case here, so any null item, even on both sides, throws
        // AssertionError.
        if (value != null && value2 != null) {
            return this.itemCallback.getChangePayload(value, value2);
        }
        throw new AssertionError();
    }

    public final int getNewListSize() {
        final List<Object> newList = this.newList;
        int size;
        if (newList != null) {
            size = newList.size();
        }
        else {
            size = 0;
        }
        return size;
    }

    public final int getOldListSize() {
        final List<Object> oldList = this.oldList;
        int size;
        if (oldList != null) {
            size = oldList.size();
        }
        else {
            size = 0;
        }
        return size;
    }
}
