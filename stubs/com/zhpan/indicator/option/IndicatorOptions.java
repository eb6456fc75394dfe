// Stand-in for the viewpager indicator library's options (not served by any registry), under the
// short field names the callers set: b style, c slide mode, d page count, g gap, h height,
// i normal width, j checked width.
package com.zhpan.indicator.option;

public class IndicatorOptions {
    public int b;
    public int c;
    public int d;
    public float g;
    public float h;
    public float i;
    public float j;
}
