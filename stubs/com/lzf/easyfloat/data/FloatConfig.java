// Stand-in for EasyFloat's float-window settings (com.lzf.easyfloat.data.FloatConfig; the library is
// not served by any registry): a plain holder of the members the app's float-window code
// (floatwindow, floatwindow2, floatwindow3, outside) reads and sets, Java-style so Kotlin callers
// may use both setFloatTag(..) and floatTag = ... . Its enums are the app's own copies: UsageScope
// is the show pattern, SwipeDirection the side pattern.
package com.lzf.easyfloat.data;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import java.util.LinkedHashSet;
import java.util.Set;

import ad.overlay.FloatViewInvoker;
import ad.overlay.PopupBuilderHolder;
import ad.overlay.SizeProvider;
import app.common.SwipeDirection;
import app.common.UsageScope;
import kotlin.Pair;

public class FloatConfig {
    private Integer layoutId;
    private View layoutView;
    private String floatTag;
    private boolean dragEnable = true;
    private SwipeDirection sidePattern = SwipeDirection.DEFAULT;
    private UsageScope showPattern = UsageScope.CURRENT_ACTIVITY;
    private int gravity;
    private Pair<Integer, Integer> offsetPair = new Pair<>(0, 0);
    private int leftBorder = 0;
    private int topBorder = -999;
    private int rightBorder = 9999;
    private int bottomBorder = 9999;
    private boolean immersionStatusBar;
    private FloatViewInvoker invokeView;
    /** The library's interface callbacks; nothing in the app sets them, the code only reads them. */
    private Object callbacks;
    private PopupBuilderHolder floatCallbacks;
    /** The screen height the window may use; by default the display's real height. */
    private SizeProvider displayHeight = FloatConfig::realHeight;
    /** Class names of the activities on which the window stays hidden. */
    private final Set<String> filterSet = new LinkedHashSet<>();
    /** Whether the window should be shown when the app comes back; hide and show remember it. */
    private boolean needShow = true;

    private static int realHeight(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public Integer getLayoutId() { return layoutId; }
    public void setLayoutId(Integer layoutId) { this.layoutId = layoutId; }
    public View getLayoutView() { return layoutView; }
    public void setLayoutView(View layoutView) { this.layoutView = layoutView; }
    public String getFloatTag() { return floatTag; }
    public void setFloatTag(String floatTag) { this.floatTag = floatTag; }
    public boolean getDragEnable() { return dragEnable; }
    public void setDragEnable(boolean dragEnable) { this.dragEnable = dragEnable; }
    public SwipeDirection getSidePattern() { return sidePattern; }
    public void setSidePattern(SwipeDirection sidePattern) { this.sidePattern = sidePattern; }
    public UsageScope getShowPattern() { return showPattern; }
    public void setShowPattern(UsageScope showPattern) { this.showPattern = showPattern; }
    public int getGravity() { return gravity; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public Pair<Integer, Integer> getOffsetPair() { return offsetPair; }
    public void setOffsetPair(Pair<Integer, Integer> offsetPair) { this.offsetPair = offsetPair; }
    public int getLeftBorder() { return leftBorder; }
    public void setLeftBorder(int leftBorder) { this.leftBorder = leftBorder; }
    public int getTopBorder() { return topBorder; }
    public void setTopBorder(int topBorder) { this.topBorder = topBorder; }
    public int getRightBorder() { return rightBorder; }
    public void setRightBorder(int rightBorder) { this.rightBorder = rightBorder; }
    public int getBottomBorder() { return bottomBorder; }
    public void setBottomBorder(int bottomBorder) { this.bottomBorder = bottomBorder; }
    public boolean getImmersionStatusBar() { return immersionStatusBar; }
    public void setImmersionStatusBar(boolean immersionStatusBar) { this.immersionStatusBar = immersionStatusBar; }
    public FloatViewInvoker getInvokeView() { return invokeView; }
    public void setInvokeView(FloatViewInvoker invokeView) { this.invokeView = invokeView; }
    public Object getCallbacks() { return callbacks; }
    public void setCallbacks(Object callbacks) { this.callbacks = callbacks; }
    public PopupBuilderHolder getFloatCallbacks() { return floatCallbacks; }
    public void setFloatCallbacks(PopupBuilderHolder floatCallbacks) { this.floatCallbacks = floatCallbacks; }
    public SizeProvider getDisplayHeight() { return displayHeight; }
    public void setDisplayHeight(SizeProvider displayHeight) { this.displayHeight = displayHeight; }
    public Set<String> getFilterSet() { return filterSet; }
    public boolean getNeedShow() { return needShow; }
    public void setNeedShow(boolean needShow) { this.needShow = needShow; }
}
