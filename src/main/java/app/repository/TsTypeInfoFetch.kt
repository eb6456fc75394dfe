/*
 * Calls getTsTypeInfo for the given type directly and returns its value, with no DataSource2
 * wrapping and no flow.
 */
package app.repository

public class TsTypeInfoFetch(
    val repository: EditorRepository,
    val type: String
) {

    suspend operator fun invoke() = this.repository.metaApi.getTsTypeInfo(this.type)
}
