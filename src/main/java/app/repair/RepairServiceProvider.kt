/*
 * Creates a new RepairInfoProvider on each invoke. RepairCenter's lazy calls it once.
 */
package app.repair

import com.meta.box.function.repair.RepairInfoProvider

object RepairServiceProvider : () -> RepairInfoProvider {
    override fun invoke(): RepairInfoProvider {
        return RepairInfoProvider()
    }
}
