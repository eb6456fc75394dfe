/*
 * Holds one mutable Long, originGameToastGarvoBexSeconds, which can change after construction.
 */
package com.meta.box.data.model.garvobex

data class BtSimilarGamesNotificationTimeInfo(var originGameToastGarvoBexSeconds:Long)
