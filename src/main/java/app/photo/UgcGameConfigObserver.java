/*
 * Reacts to a loaded UGC game config by restart-launching that game. A null result or null data is
 * ignored. Otherwise the config's role-view game id is stored as the room id on
 * EditorGameInteractHelper. That id is then used to build a METAVERSE MetaAppInfoEntity, which the
 * activity's lazily created TSLaunch launcher restarts with a ResIdBean holding the game id and
 * this observer's category id.
 */
package app.photo;

import androidx.lifecycle.Observer;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.editor.UgcGameConfig;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.function.editor.EditorGameInteractHelper;
import com.meta.box.ui.editor.photo.RalviLiaActivity;

import app.launch2.TSLaunch;
import app.metaverse.launch.TSLaunchParams;
import kotlin.reflect.KProperty;

public final class UgcGameConfigObserver<T> implements Observer {

    public final RalviLiaActivity activity;
    public final int categoryId;

    public UgcGameConfigObserver(RalviLiaActivity ralviLiaActivity, int categoryId) {
        this.activity = ralviLiaActivity;
        this.categoryId = categoryId;
    }

    @Override
    public final void onChanged(Object value) {
        Object data;
        RalviLiaActivity ralviLiaActivity = this.activity;
        int categoryId = this.categoryId;
        // The cast throws ClassCastException if the observed value is not a DataResult.
        DataResult dataResult = (DataResult) value;
        if (dataResult != null && (data = dataResult.getData()) != null) {
            long roleViewGameId = Long.valueOf(((UgcGameConfig) data).getRoleViewGameId()).longValue();
            EditorGameInteractHelper.INSTANCE.setRoomId(roleViewGameId);
            // The id round-trips through a string, so the entity keeps the same number (1024
            // becomes "1024" and then 1024 again) while ResIdBean gets the text form.
            String gameIdString = String.valueOf(roleViewGameId);
            MetaAppInfoEntity metaAppInfoEntity = new MetaAppInfoEntity();
            metaAppInfoEntity.setId(Long.parseLong(gameIdString));
            metaAppInfoEntity.setResType("METAVERSE");
            KProperty<Object>[] kPropertyArr = RalviLiaActivity.delegatedProperties;

            // getValue creates the launcher on its first call and reuses it afterwards; the value
            // is cast to TSLaunch.
            TSLaunch launcher = (TSLaunch) ralviLiaActivity.getAppLauncherLazy().getValue();
            TSLaunchParams params = new TSLaunchParams(metaAppInfoEntity);
            params.setResIdBean(new ResIdBean().setGameId(gameIdString).setCategoryID(categoryId));
            launcher.launchRestart(ralviLiaActivity, params);
        }
    }
}
