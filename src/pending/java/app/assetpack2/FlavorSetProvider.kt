/*
 * Each call collects the second slash-separated segment of every flavor path into a set, dropping
 * duplicates.
 */
package app.assetpack2

import app.assetpack.model.AssetInfo

internal class FlavorSetProvider(private val config: AssetInfo
): () -> Set<String> {
    override fun invoke(): Set<String> {
        return HashSet<String>().apply {
            config.flavorPaths.map { path -> path.split("/").let { it[1] } }.forEach { add(it) }
        }
    }
}
