/*
 * Keeps values in one ordered list, inserted by position, and insert returns the same instance for
 * chaining.
 */
package app.di.params

class DefinitionParameters {

  private val values: MutableList<Any> = mutableListOf()

  fun insert(index: Int, value: Any): DefinitionParameters {
    values.add(index, value)
    return this
  }

  override fun toString() = "DefinitionParameters${values.toString()}"
}
