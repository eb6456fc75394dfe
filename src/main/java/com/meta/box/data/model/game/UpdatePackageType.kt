/*
 * Sealed choice between a full package update and an incremental patch update; neither variant
 * carries data.
 */
package com.meta.box.data.model.game

sealed class UpdatePackageType {

    /**
     * 全量更新
     */
    class FullPackage : UpdatePackageType()

    /**
     * 增量更新
     */
    class PatchPackage : UpdatePackageType()
}
