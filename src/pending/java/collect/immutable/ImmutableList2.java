/*
 * Immutable random-access list base: subclasses supply size and get, and this class builds
 * equality, hashing, searching, iteration and sublisting on top of them. The indexed add, addAll,
 * remove and set methods shown all throw. Sublists are views that offset into the enclosing list
 * rather than copying it. The copy factories reject null elements and return the shared EMPTY for
 * zero size. Builder fills the inherited array builder and wraps its contents through
 * createFromArray.
 */
package collect.immutable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotCall;
import com.google.errorprone.annotations.InlineMe;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

import base.Equality;
import base.Preconditions;

public abstract class ImmutableList2<E> extends collect.immutable.ImmutableCollection<E> implements List<E>, RandomAccess {
    @Override
    @Deprecated
    @InlineMe(replacement = "this")
    public final ImmutableList2<E> asImmutableList() {
        return this;
    }

    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    @CanIgnoreReturnValue
    @DoNotCall("Always throws UnsupportedOperationException")
    public final boolean addAll(int index, Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * listIterator hands out this one instance for every empty list, since it has nothing to
     * traverse.
     */
    public static final ImmutableListIterator emptyIterator =
            new ImmutableListIterator<Object>(RegularImmutableList.EMPTY, 0);

    /**
     * Writes size elements starting at target[index] and returns the next free index; e.g. 3
     * elements at index 2 fill slots 2..4 and return 5. The caller must size target.
     */
    @Override
    public int copyIntoArray(int index, Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[index + i] = get(i);
        }
        return index + size;
    }


    @Override
    public final boolean contains(@CheckForNull Object target) {
        return indexOf(target) >= 0;
    }


    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }

        // Any List is compared element by element. A RandomAccess list is compared by index;
        // otherwise its iterator is walked and must end exactly when this list does.
        if (object instanceof List) {
            List<?> that = (List<?>) object;
            int size = size();
            if (size == that.size()) {
                if (that instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        if (!Equality.equal(get(i), that.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator<?> otherIterator = that.iterator();
                for (E element : this) {
                    if (!otherIterator.hasNext() || !Equality.equal(element, otherIterator.next())) {
                        return false;
                    }
                }
                return !otherIterator.hasNext();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same formula as List.hashCode, starting at 1 and applying 31*h + e.hashCode(); e.g. [1,
        // 2] gives 31*32+2 = 994. The double complement leaves the value unchanged.
        int hashCode = 1;
        int n = size();
        for (int i = 0; i < n; i++) {
            hashCode = 31 * hashCode + get(i).hashCode();

            hashCode = ~~hashCode;
        }
        return hashCode;
    }

    @Override
    public final int indexOf(@CheckForNull Object target) {
        // The copy factories reject nulls, so null cannot match and -1 is returned without
        // scanning.
        if (target == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (target.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final UnmodifiableListIterator<E> immutableIterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object target) {
        if (target == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (target.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads elements through list.get; cursor handling is inherited from
     * AbstractIndexedListIterator, which is given the list size and the start index.
     */
    public static final class ImmutableListIterator<E> extends AbstractIndexedListIterator<E> {

        public final ImmutableList2<E> list;

        public ImmutableListIterator(ImmutableList2<E> list, int startIndex) {
            super(list.size(), startIndex);
            this.list = list;
        }

        @Override
        public final E elementAt(int index) {
            return list.get(index);
        }
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        // index may equal size, meaning the position after the last element; larger values throw.
        Preconditions.checkPositionIndex(index, size());
        if (isEmpty()) {
            return emptyIterator;
        }
        return new ImmutableListIterator<>(this, index);
    }

    @Override
    @Deprecated
    @CanIgnoreReturnValue
    @DoNotCall("Always throws UnsupportedOperationException")
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    @CanIgnoreReturnValue
    @DoNotCall("Always throws UnsupportedOperationException")
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList2<E> subList(int fromIndex, int toIndex) {
        // fromIndex == toIndex and toIndex == size are allowed. The full range returns this, an
        // empty range returns EMPTY, and anything else returns a view; e.g. on five elements,
        // subList(1,4) is SubList(offset 1, length 3).
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        } else if (length == 0) {
            return RegularImmutableList.EMPTY;
        } else {
            return new SubList(fromIndex, length);
        }
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * Inner class: it reads the enclosing list through ImmutableList2.this and stores only offset
     * and length.
     */
    public final class SubList extends ImmutableList2<E> {
        public final transient int offset;
        public final transient int length;

        public SubList(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public final int size() {
            return length;
        }

        @Override
        public final E get(int index) {
            Preconditions.checkElementIndex(index, length);
            // With offset 1, get(0) reads index 1 of the enclosing list.
            return ImmutableList2.this.get(index + offset);
        }

        @Override
        public final ImmutableList2<E> subList(int fromIndex, int toIndex) {
            Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
            // Re-slicing goes back to the enclosing list with shifted bounds, so views do not
            // stack; e.g. offset 1 and subList(1,3) become the enclosing list's subList(2,4).
            return ImmutableList2.this.subList(fromIndex + offset, toIndex + offset);
        }

        @Override
        public final Iterator iterator() {
            return listIterator(0);
        }

        @Override
        public final ListIterator listIterator() {
            return listIterator(0);
        }

        @Override
        public final boolean isPartialView() {
            return true;
        }

        @CheckForNull
        @Override
        public final Object[] internalArray() {
            return ImmutableList2.this.internalArray();
        }

        @Override
        public final int getStartIndex() {
            return ImmutableList2.this.getStartIndex() + offset;
        }

        @Override
        public final int getEndIndex() {
            return ImmutableList2.this.getStartIndex() + offset + length;
        }
    }

    public static final class Builder<E> extends collect.immutable.ImmutableCollection.ArrayBasedBuilder<E> {
        @Override
        @CanIgnoreReturnValue
        public final collect.immutable.ImmutableCollection.Builder<E> add(E element) {
            addItem(element);
            return this;
        }


        /**
         * Marks the builder as built, then wraps its size and contents; size 0 gives EMPTY.
         */
        public final RegularImmutableList build() {
            built = true;
            return ImmutableList2.createFromArray(size, contents);
        }
    }

    public static RegularImmutableList createFromArray(int size, Object[] contents) {
        if (size == 0) {
            return RegularImmutableList.EMPTY;
        } else {

            return new RegularImmutableList<>(size, contents);
        }
    }

    public static <E> Builder<E> builder() {
        return new Builder<E>();
    }

    /**
     * Throws NullPointerException naming the first null index, then passes the given array itself
     * to createFromArray; copyFromArray clones before calling this.
     */
    public static RegularImmutableList copyOf(Object... value) {
        // null elements are rejected
        int length = value.length;
        for (int i = 0; i < length; i++) {
            if (value[i] == null) {
                throw new NullPointerException(androidx.constraintlayout.core.state.g_2.b(20, "at index ", i));
            }
        }
        return createFromArray(value.length, value);
    }


    /**
     * Immutable collections are reused as lists, except partial views, which are copied into their
     * own array; other collections go through toArray and the null check in copyOf.
     */
    public static <E> ImmutableList2<E> copyFromCollection(Collection<? extends E> collection) {
        if (collection instanceof ImmutableCollection) {
            ImmutableList2<E> list = ((ImmutableCollection<E>) collection).asImmutableList();
            if (list.isPartialView()) {
                Object[] elements = list.toArray();
                list = createFromArray(elements.length, elements);
            }
            return list;
        }
        return copyOf(collection.toArray());
    }

    public static RegularImmutableList copyFromArray(Object[] elements) {
        return elements.length == 0 ? RegularImmutableList.EMPTY : copyOf((Object[]) elements.clone());
    }

    public static RegularImmutableList of() {
        return RegularImmutableList.EMPTY;
    }

    /**
     * Any null argument makes copyOf throw NullPointerException.
     */
    public static RegularImmutableList ofLongs(Long e1, Long e2, Long e3, Long e4, Long e5) {
        return copyOf(e1, e2, e3, e4, e5);
    }

    public static RegularImmutableList ofSingle(Object value) {
        return copyOf(value);
    }
}
