/*
 * Logs a tracking event for each UI state emitted by a flow, carrying the game id and, when
 * present, a state label.
 */
package app.subscribe2;

import com.meta.box.data.model.game.UIState;

import java.util.Map;

import kotlin.coroutines.Continuation;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.collections.MapsKt;

public final class GameStateEventCollector<T> implements FlowCollector {
	public final GameStateViewModel viewModel;

	public GameStateEventCollector(GameStateViewModel gameStateViewModel) {
		this.viewModel = gameStateViewModel;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		UIState currState = (UIState) value;
		long gid = currState.getId().getGid();
		String tsparam = this.viewModel.getStateParam(currState);
		Pair[] pairs = {new Pair("gameid", Long.valueOf(gid))};
		Map paramMap = MapsKt.mutableMapOf(pairs);
		// An empty state parameter is dropped, so the map then holds only gameid. For example, gid
		// 42 with state "" is tracked as {gameid=42}.
		if (!(tsparam.length() > 0)) {
			tsparam = null;
		}

		if (tsparam != null) {
			paramMap.put("state", tsparam);
		}

		EventTracker.INSTANCE.getClass();
		// Sends the map under the subscribeOnlinePageMove event. The collector returns Unit
		// without suspending.
		EventTracker.trackWithMap(EventCatalog.subscribeOnlinePageMove, paramMap);
		return Unit.INSTANCE;
	}
}
