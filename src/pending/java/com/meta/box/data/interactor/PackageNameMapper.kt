/*
 * A predicate that is true when the interactor's isArchive check passes for the game's package
 * name.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.MyPlayedGame

class PackageNameMapper(
    private val interactor: ArchiveInteractor,
) : (MyPlayedGame) -> Boolean {

    override fun invoke(p1: MyPlayedGame): Boolean {
        return interactor.isArchive(p1.packageName)
    }

}
