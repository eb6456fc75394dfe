/*
 * Attaches a page view to an Activity's window manager, using layout parameters chosen by a
 * display type or given by the caller. Types 0, 1, 4 and 5 make non-focusable, non-modal panels
 * anchored top-left at fixed dp offsets. Types 2 and -1 fill the screen, and 3 takes the screen
 * width at full height. A view that is already attached is updated in place rather than added a
 * second time.
 */
package ui.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;


import logging.Logger2;
import app.util6.DisplayUtil2;

public final class PageDisplayer {
	/**
	 * BasePage passes its getWidth value as displayType; the success flag returned by the inner
	 * call is discarded.
	 */
	public static void displayView(Context context, Activity activity, View view, int displayType) {
		Object[] args = new Object[]{"MOD_PAY"};
		Logger2.log.trace("%s displayView", args);
		displayViewWithParams(context, activity, view, displayType, null);
	}

	/**
	 * Returns true only when addView or updateViewLayout finishes without throwing; a null
	 * Activity or view returns false before any layout work.
	 */
	public static boolean displayViewWithParams(Context context, Activity activity, View view, int displayType, WindowManager.LayoutParams layoutParams) {
		WindowManager.LayoutParams innerLayoutParams;
		Object[] args = new Object[]{"MOD_PAY"};
		Logger2.log.trace("%s displayView", args);
		boolean isAdded = false;
		
		if (activity == null || view == null) return isAdded;

		DisplayUtil2.isLandscape(activity);
		// Caller-given parameters are used untouched, so they skip the switch and the translucent
		// format set below.
		if (layoutParams != null) {
			innerLayoutParams = layoutParams;
		} else {
			innerLayoutParams = new WindowManager.LayoutParams();
			DisplayUtil2.getScreenHeight(context);
			int screenW = DisplayUtil2.getScreenWidth(context);
			// A displayType outside -1 to 5 leaves a fresh LayoutParams whose only change is the
			// translucent format.
			switch (displayType) {
				// Wrap-content panel at the top-left, 27 dp down. The flags keep key focus away
				// and let touches outside reach the Activity, and on Android P and later the
				// Activity's cutout mode is copied.
				case 0:
					innerLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
					innerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
					innerLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
					innerLayoutParams.type = 99;
					innerLayoutParams.gravity = Gravity.START | Gravity.TOP;
					innerLayoutParams.y = DisplayUtil2.dpToPx(context, 27.0F);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
						innerLayoutParams.layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
					}
					break;
				// Same as type 0, but 75 dp down and without copying the cutout mode.
				case 1:
					innerLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
					innerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
					innerLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
					innerLayoutParams.type = 99;
					innerLayoutParams.gravity = Gravity.START | Gravity.TOP;
					innerLayoutParams.y = DisplayUtil2.dpToPx(context, 75.0F);
					break;
				// Full-screen, non-focusable overlay at the origin that keeps the Activity's
				// cutout mode on P and later.
				case 2:
					innerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
					innerLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
					innerLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					innerLayoutParams.y = 0;
					innerLayoutParams.x = 0;
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
						innerLayoutParams.layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
					}
					break;
				// Full-height window centred vertically, as wide as the pixel width from
				// getScreenWidth; like type 1, it copies no cutout mode.
				case 3:
					innerLayoutParams.width = screenW;
					innerLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
					innerLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					innerLayoutParams.y = 0;
					innerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					break;
				// Full-width strip 375 dp tall, placed 35 dp from the top, with the same touch
				// flags as type 0.
				case 4:
					innerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
					innerLayoutParams.height = DisplayUtil2.dpToPx(context, 375.0F);
					innerLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
					innerLayoutParams.type = 99;
					innerLayoutParams.gravity = Gravity.START | Gravity.TOP;
					innerLayoutParams.y = DisplayUtil2.dpToPx(context, 35.0F);
					innerLayoutParams.x = 0;
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
						innerLayoutParams.layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
					}
					break;
				// Fixed panel 265 by 375 dp, placed 100 dp from the left and 10 dp from the top.
				case 5:
					innerLayoutParams.width = DisplayUtil2.dpToPx(context, 265.0F);
					innerLayoutParams.height = DisplayUtil2.dpToPx(context, 375.0F);
					innerLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
					innerLayoutParams.type = 99;
					innerLayoutParams.gravity = Gravity.START | Gravity.TOP;
					innerLayoutParams.y = DisplayUtil2.dpToPx(context, 10.0F);
					innerLayoutParams.x = DisplayUtil2.dpToPx(context, 100.0F);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
						innerLayoutParams.layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
					}
					break;
				// Full-screen window without FLAG_NOT_FOCUSABLE, so unlike every other type it can
				// take key focus.
				case -1:
					innerLayoutParams.y = 0;
					innerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					innerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
					innerLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
					innerLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
						innerLayoutParams.layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
					}
					break;
			}
			// The translucent pixel format lets transparent parts of the page show what lies
			// beneath.
			innerLayoutParams.format = PixelFormat.TRANSLUCENT;
		}

		// 使用内部的Window对象去显示弹窗
		try {
			Object[] logMsg = new Object[]{"MOD_PAY", activity};
			Logger2.log.trace("%s displayView%s", logMsg);
			// addView throws for a view already in a window, so a repeated show updates the layout
			// of the attached view instead.
			if (view.isAttachedToWindow()) {
				activity.getWindowManager().updateViewLayout(view, innerLayoutParams);
			} else {
				activity.getWindowManager().addView(view, innerLayoutParams);
			}
			isAdded = true;
		} catch (Throwable tr) {
			Object[] logMsg = new Object[]{"MOD_PAY", tr};
			Logger2.log.d("%s displayView %s", logMsg);
			isAdded = false;
		}
		return isAdded;
	}

}
