package app.enums

import java.io.Serializable

/**
 * Relies on entries[i].ordinal == i, so index and ordinal coincide.
 */
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumList<T>, Serializable {
  override val size: Int get() = entries.size

  override fun contains(element: T): Boolean {
    // Since elements can be only of type T (nullable or not), you can only get null here
    // if you deliberately cast null to T. Therefore, this method returns false for null.
    return element.ordinal in entries.indices && entries[element.ordinal] === element
  }

  override fun get(index: Int): T {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    return entries[index]
  }

  /**
   * Constant time via ordinal; the identity check rejects a constant of another enum whose ordinal
   * is in range.
   */
  override fun indexOf(element: T): Int {
    val ordinal = element.ordinal
    return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
  }

  /**
   * Only the ordinal slot is checked, so first and last index coincide.
   */
  override fun lastIndexOf(element: T): Int = indexOf(element)

}
