/*
 * Runs named methods of this class on request from page JavaScript and returns their results as
 * JSON text. execute, exposed to the page, parses a request holding a method name, an optional
 * async callback name and a parameter array. obtainResult turns the parameters into a type
 * signature, getDeclaredMethodWithTraversal finds a matching method by reflection, and the method
 * is invoked on this instance. Failures become {"code","msg"} objects from createResult. With a
 * callback, the result is computed at once and handed to the main thread for dispatch, and the
 * caller gets a 302 reply.
 */
package com.meta.android.bobtail.ui.webview;

import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.common.net.internal.CallbackDispatchTask;
import com.meta.android.bobtail.util.HandlerUtil;
import com.meta.android.bobtail.util.ParamChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeApi {

    /**
     * Supplies the web view that loadJs runs scripts in.
     */
    private final JsBridgeHelper mJsBridgeHelper;

    public JsBridgeApi(JsBridgeHelper jsBridgeHelper) {
        this.mJsBridgeHelper = jsBridgeHelper;
    }

    /**
     * Builds {"code":code,"msg":content}; putOpt skips a null value, so a null content leaves out
     * the "msg" key.
     */
    private String createResult(int code, String content){
        JSONObject object = new JSONObject();
        String result = null;
        try {
            object.putOpt("code",code);
            object.putOpt("msg", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result = object.toString();
        return result;
    }

    /*----------------------------------- 反射 ---------------------------------------*/
    /**
     * 通过逐级遍历父类的方法去获取对应的方法
     * @param clz 类对象
     * @param methodName 相应的方法名称
     * @param parameterTypes 可变参数
     * @return 对应的方法
     */
    private Method getDeclaredMethodWithTraversal(Class clz, @NonNull String methodName,
                                                         @NonNull Class<?>... parameterTypes) throws NoSuchMethodException {

        ParamChecker.checkParamIllegal(clz,"Class can not be null");
        ParamChecker.checkParamIllegal(parameterTypes,"ParameterTypes can not be null");

        // Walks from clz up through each superclass and returns the first declared match, so
        // private methods count too; for JsBridgeApi.class the search covers this class and then
        // Object, so a call for "toString" with no parameters finds Object.toString. Returns null
        // when no class in the chain declares it.
        Class destClz = clz;
        while (destClz != null) {
            try {
                return destClz.getDeclaredMethod(methodName,parameterTypes);
            } catch (NoSuchMethodException e) {
                destClz = destClz.getSuperclass();
            }
        }

        return null;
    }

    /**
     * 获取相应的参数类型和参数值
     */
    private ParametersType getTypesAndParameters(JSONArray array){
        // Each element adds one class and one value in array order, and that order becomes the
        // lookup signature and the argument list.
        ParametersType parametersType = new ParametersType();
        for (int i = 0; i< array.length(); ++i){
            Object object = array.opt(i);
            // Only boxed Boolean survives as its own type, so a target method must declare Boolean
            // rather than boolean to be matched.
            if (object instanceof Boolean){
                parametersType.addParam(Boolean.class,(Boolean)object);
                continue;
            }
            // Everything else is passed as text: the number 5 becomes "5", a nested object becomes
            // its JSON text and JSONObject.NULL becomes "null", so the matching parameter must be
            // a String.
            parametersType.addParam(String.class,String.valueOf(object));
        }
        return parametersType;
    }

    /**
     * 加载 Js
     */
    private void loadJs(String js, String jsonParams){
        // Delegates to the helper's web view, which receives the script and its JSON parameters
        // unchanged.
        mJsBridgeHelper.getBobtailWebView().loadJs(js,jsonParams);
    }

    /**
     * Static route to the private loadJs for code that holds an instance.
     */
    public static void loadJs2(JsBridgeApi api, String js, String jsonParams){
        api.loadJs(js,jsonParams);
    }

    /**
     * 得到 call method 之后返回的结果
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String obtainResult(String methodName, JSONArray array){
        Method method = null;
        Object object = null;
        String result = "";
        try {
            // An empty array means a search for a method with no parameters.
            if (array.length() <= 0){
                method = getDeclaredMethodWithTraversal(JsBridgeApi.class,methodName);
                if (method == null){
                    result = createResult(404, "method : "+methodName+" not found");
                    return result;
                }
                object = method.invoke(this);
                result = (String)object;
            }else if (array.length() >= 1 && array.length() <= 5){
                ParametersType parametersType = getTypesAndParameters(array);
                Class[] classes = new Class[parametersType.getParameterClasses().size()];
                // Converts the collected classes into the array form that getDeclaredMethod needs.
                classes = parametersType.getParameterClasses().toArray(classes);
                method = getDeclaredMethodWithTraversal(JsBridgeApi.class,methodName,classes);
                if (method == null){
                    result = createResult(404, "method : "+methodName+" not found");
                    return result;
                }
                // The invoked method must return a String, because its return value is cast to one
                // and sent back as the reply.
                object = method.invoke(this, parametersType.getParameters().toArray());
                result = (String)object;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Gives the same 404 reply as the null checks above.
            result = createResult(404, "method : "+methodName+" not found");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            result = createResult(501, String.valueOf(e));
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // Reports the exception thrown inside the invoked method, not the reflection wrapper.
            result = createResult(501, String.valueOf(e.getCause()));
        }
        return result;
    }
    /*----------------------------------- 调用方法 ---------------------------------------*/
    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String execute(String json){
        // Returns a 501 reply for a null request; any other unparseable text falls through to the
        // null return below.
        if (json == null) return createResult(501,"current parameter is empty");
        JSONObject object = null;
        try {
            object = new JSONObject(json);
            String methodName = object.optString("method");
            String asyncCb = object.optString("asyncCallback");
            JSONArray jsonArray = object.optJSONArray("param");
            // A missing or non-array "param" means no parameters.
            if (jsonArray == null) jsonArray = new JSONArray();
            // A non-empty "asyncCallback" selects async mode; otherwise the result is returned
            // directly.
            if (asyncCb.length() > 0) {
                // The method still runs on the calling thread; only delivery of its result moves
                // to the main thread.
                String result = obtainResult(methodName,jsonArray);
                //执行 JS
                HandlerUtil.mainRun(new CallbackDispatchTask(
                        2, this, asyncCb, result));
                // Tells the page the real result will come through the named callback.
                return createResult(302,"async");
            }
            return obtainResult(methodName,jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when the request text is not valid JSON.
        return null;
    }
}
