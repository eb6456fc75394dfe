/*
 * Declares the home screen's data source: observed played games and a progress pair, a refresh
 * call, and per-position or per-id loads returned as Jobs, plus clearing.
 */
package app.home;

import androidx.lifecycle.LiveData;

import com.meta.box.data.model.MyPlayedGame;

import java.util.List;

import app.viewmodel2.Clearable;
import kotlinx.coroutines.Job;
import kotlin.Pair;

public interface HomeDataSource extends Clearable {

    LiveData<List<MyPlayedGame>> getMyPlayedGames();

    LiveData<Pair<Integer, Float>> getDownloadProgress();

    void refresh();

    Job getRecommendGame(int position);

    Job getGameDetail(long gameId);
}
