/*
 * Contract for a welfare component that exposes group loading, progress, join and subscribe
 * outcomes as LiveData. Each of its actions is started as a coroutine Job that the caller can keep
 * or cancel. Callers observe the getters and call the actions with the app and welfare entries
 * they refer to.
 */
package app.welfare;

import androidx.lifecycle.LiveData;

import com.meta.box.data.base.LoadType;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.welfare.WelfareGroupInfo;
import com.meta.box.data.model.welfare.WelfareInfo;
import com.meta.box.data.model.welfare.WelfareJoinResult;

import java.util.List;

import app.viewmodel2.Clearable;

import kotlinx.coroutines.Job;

import kotlin.Pair;
import kotlin.Triple;

public interface WelfareView extends Clearable {

	LiveData<Triple<Long, List<WelfareGroupInfo>, LoadType>> getWelfareGroups();

	LiveData<Pair<Long, Integer>> getWelfareProgress();

	LiveData<WelfareJoinResult> getWelfareJoinResult();

	LiveData<Triple<Boolean, MetaAppInfoEntity, WelfareInfo>> getSubscribeResult();

	Job subscribeGroup(MetaAppInfoEntity metaApp, WelfareInfo welfare);

	Job joinWelfare(MetaAppInfoEntity metaApp);

	Job receiveWelfare(MetaAppInfoEntity metaApp, WelfareInfo welfare);

	void notifyGameChanged(MetaAppInfoEntity metaApp);

}
