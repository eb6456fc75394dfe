package gamestate;

import androidx.navigation.NavController;

import com.meta.box.ui.main.MainActivity;

/**
 * 导航就绪时的回调接口，提供 NavController 与 MainActivity 的实例。
 */
public interface MainNavCallback {
    
    /**
     * 导航就绪时调用
     * 
     * @param mainNavigationController 主导航的 NavController
     * @param mainActivity MainActivity 实例
     */
    void onNavReady(NavController mainNavigationController, MainActivity mainActivity);
}
