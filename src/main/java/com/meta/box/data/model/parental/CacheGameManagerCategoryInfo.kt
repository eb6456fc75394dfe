/*
 * Pairs a time value with a serializable list of game category entries.
 */
package com.meta.box.data.model.parental

import java.io.Serializable

class CacheGameManagerCategoryInfo(val time: Long, val data: List<GameManagerCategoryInfo>) : Serializable
