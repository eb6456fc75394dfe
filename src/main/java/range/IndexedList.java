/*
 * Read-only indexed access: item by position, position of an item, and size.
 */
package range;

public interface IndexedList<T> {
    T getItem(int index);

    int indexOf(T item);

    int size();
}
