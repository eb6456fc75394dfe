/*
 * Bundles four DataResult values (local creations, published games, templates and banner configs)
 * into one object, each carrying its own result.
 */
package com.meta.box.data.model.editor

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.RalroVikConfig

data class EditorCreateRefreshCollect(
    val local: DataResult<EditorCreationCombineResult>,
    val published: DataResult<UgcGameInfo>,
    val template: DataResult<ArrayList<EditorTemplate>>,
    val banner: DataResult<List<RalroVikConfig>>
)
