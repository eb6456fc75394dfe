package app.flexbox;

import android.os.Parcelable;

/**
 * 组件元素的布局属性抽象
 */
public interface FlexItem extends Parcelable {
    /**
     * 获取组件元素的基准尺寸百分比
     *
     * @return 组件元素的基准尺寸百分比
     */
    float getFlexBasisPercent();

    /**
     * 获取组件元素的最小宽度
     *
     * @return 返回组件元素的最小宽度
     */
    int getMinWidth();

    /**
     * 获取组件元素的最小高度
     *
     * @return 返回组件元素的最小高度
     */
    int getMinHeight();

    /**
     * 获取组件元素的最大宽度
     *
     * @return 返回组件元素的最大宽度
     */
    int getMaxWidth();

    /**
     * 获取组件元素的最大高度
     *
     * @return 返回组件元素的最大高度
     */
    int getMaxHeight();


    /**
     * 获取组件元素视图的宽度
     *
     * @return 返回组件元素的宽度
     */
    int getWidth();

    /**
     * 获取组件元素视图的高度
     *
     * @return 返回组件元素的高度
     */
    int getHeight();

    /**
     * 获取组件元素的左侧间距
     *
     * @return 返回组件元素的左侧间距
     */
    int getMarginLeft();

    /**
     * 获取组件元素的顶部间距
     *
     * @return 返回组件元素的顶部间距
     */
    int getMarginTop();

    /**
     * 获取组件元素的右侧间距
     *
     * @return 返回组件元素的右侧间距
     */
    int getMarginRight();

    /**
     * 获取组件元素的底部间距
     *
     * @return 返回组件元素的底部间距
     */
    int getMarginBottom();

    /**
     * 获取组件元素的对齐方式重写属性
     *
     * @return 组件元素的对齐方式重写属性
     */
    int getAlignSelf();

    /**
     * 获取组件元素的伸展因子
     *
     * @return 返回组件元素的伸展因子
     */
    float getFlexGrow();

    /**
     * 获取组件元素的收缩因子
     *
     * @return 返回组件元素的收缩因子
     */
    float getFlexShrink();

    /**
     * 获取组件元素之前是否换行
     *
     * @return 返回组件元素之前是否换行
     */
    boolean isWrapBefore();

    /**
     * 获取组件元素应该显示的位置
     *
     * @return 返回组件元素应该显示的位置
     */
    int getOrder();

    /**
     * 设置组件元素的对齐方式重写属性
     *
     * @param alignSelf 组件元素的对齐方式重写属性
     */
    void setAlignSelf(int alignSelf);

    /**
     * 设置组件元素应该显示的位置
     *
     * @param order 组件元素应该显示的位置
     */
    void setOrder(int order);
}
