/*
 * Contract for third-party account authorization. It publishes authorization parameters and a bind
 * result as observable data, and accepts a platform choice and an auth result.
 */
package realname;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.ThirdPlatformAuthParameterResult;

import app.viewmodel2.Clearable;

import app.util6.AppraiseLiveData;

public interface ThirdPlatformAuthView extends Clearable {

	AppraiseLiveData<ThirdPlatformAuthParameterResult> getAuthParameter();

	void selectPlatform(int type);

	AppraiseLiveData<DataResult<Object>> getBindResult();

	void onAuthResult(int type, String thirdPlatform, String authCode);

}
