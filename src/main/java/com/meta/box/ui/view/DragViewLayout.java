/*
 * Lets a view placed in a window through WindowManager be dragged by touch, then slides it to the
 * nearer left or right screen edge on release. With no delegate set, this layout's own
 * dispatchTouchEvent and onTouchEvent feed handleTouch. setDragDelegateView stops those calls and
 * installs a TouchHandler on the delegate view instead. handleTouch records where the finger
 * grabbed the view on DOWN and moves the window once movement passes the touch slop. On UP or
 * CANCEL it starts an edge-snap animator. updatePosition writes x and y into floatParams and
 * applies them, so floatParams must be assigned before any drag.
 */
package com.meta.box.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.ui.DragPositionUpdater;

import app.rank.TouchHandler;

public class DragViewLayout extends FrameLayout {

    /**
     * Used as x when updatePosition receives -1.
     */
    public static final int defaultFlag = 0;
    public int layoutHeight;
    public boolean dragging;
    public int touchSlop;
    public final int screenWidth;
    public final int screenHeight;
    /**
     * Touch position inside this layout at DOWN, subtracted from the raw finger position so the
     * window keeps the same grab point under the finger.
     */
    public float offsetX;
    public float offsetY;
    public float touchRawY;
    public float touchRawX;
    public View dragDelegate;
    public int layoutWidth;
    /**
     * Last raw finger position; while dragging it is updated on every move, but dragging stays
     * true until release, so later small moves still move the window.
     */
    public int downX;
    public int downY;
    public WindowManager.LayoutParams floatParams;
    public final WindowManager windowManager;

    public void onDragStart() {
    }

    public DragViewLayout(Activity activity, AttributeSet attributeSet, int defStyleAttr) {
        super(activity, attributeSet, defStyleAttr);
        dragging = false;
        touchSlop = 0;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Replaces the 0 set above with the platform touch slop for this display.
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // The string "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager) getContext().getSystemService("window");
    }

    /**
     * For touches on this layout it returns true only while dragging, so other gestures reach
     * normal handling; for a delegate view it always returns true.
     */
    public final boolean handleTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    int dx = (int) event.getRawX() - downX;
                    int dy = (int) event.getRawY() - downY;
                    int slop = touchSlop;
                    // A drag starts once either axis moves more than the slop since DOWN.
                    if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragging = true;
                    }
                    if (dragging) {
                        touchRawX = event.getRawX();
                        touchRawY = event.getRawY();
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        // Example: raw x 500 with a grab offset of 40 gives window x 460.
                        int newX = (int) (touchRawX - offsetX);
                        int newY = (int) (touchRawY - offsetY);
                        if (newY < 0) {
                            newY = 0;
                        }
                        // keep the view inside the screen vertically
                        int maxY = screenHeight - layoutHeight;
                        updatePosition(newX, newY > maxY ? maxY : newY, true);
                    }
                    return view != this || dragging;
                }
                // Any action other than DOWN, UP, MOVE or CANCEL returns here; CANCEL falls
                // through to the same release path as UP.
                if (action != MotionEvent.ACTION_CANCEL) {
                    return view != this || dragging;
                }
            } else if (!dragging && view != this) {
                // An UP on the delegate with no drag is turned into a click on that delegate.
                dragDelegate.performClick();
            }
            if (dragging) {
                onDragStart();
                // snap to the nearest horizontal screen edge
                int x = floatParams.x;
                int width = screenWidth;
                ValueAnimator animator;
                // Example: with screenWidth 1080, x 300 snaps to 0 and x 700 snaps to 1080 -
                // layoutWidth.
                if (x < width / 2) {
                    animator = ValueAnimator.ofInt(x, 0);
                } else {
                    animator = ValueAnimator.ofInt(x, width - layoutWidth);
                }
                animator.setDuration(200L);
                animator.addUpdateListener(new DragPositionUpdater(this));
                animator.start();
                // Cleared at once, while the animation is still running, so the next gesture
                // starts fresh.
                dragging = false;
                if (view == this && action == MotionEvent.ACTION_UP) {
                    // The child that received DOWN gets a cancel instead of the UP, so a drag
                    // ends without a click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        } else {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            // Turns the touch point, local to the touched view, into this layout's coordinates;
            // when the view is this layout the point stays as it is.
            Rect rect = new Rect((int) event.getX(), (int) event.getY(), 0, 0);
            offsetDescendantRectToMyCoords(view, rect);
            offsetX = rect.left;
            offsetY = rect.top;
            touchRawX = event.getRawX();
            touchRawY = event.getRawY();
        }
        return view != this || dragging;
    }

    public WindowManager.LayoutParams getFloatLayoutParams() {
        return floatParams;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is recorded only on the first layout, while layoutWidth is still 0; later size
        // changes do not update it.
        if (layoutWidth == 0) {
            layoutWidth = getWidth();
            layoutHeight = getHeight();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (dragDelegate == null) {
            // If handleTouch consumes the event during a drag, children never see it.
            return handleTouch(this, motionEvent) || super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (dragDelegate == null) {
            return handleTouch(this, motionEvent) || super.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setDragDelegateView(View view) {
        dragDelegate = view;
        // After this, dispatchTouchEvent and onTouchEvent skip handleTouch and leave drag handling
        // to the delegate's listener.
        view.setOnTouchListener(new TouchHandler(this, 1));
    }

    public void updatePosition(int x, int y, boolean dragged) {
        // A value of -1 asks for the default position: x becomes 0 and y 40% of screen height,
        // e.g. 800 on a 2000 px screen.
        if (x == -1) {
            x = defaultFlag;
        }
        floatParams.x = x;
        if (y == -1) {
            y = (int) (screenHeight * 0.4D);
        }
        floatParams.y = y;
        try {
            // Exceptions from updateViewLayout, such as when this view is not attached to the
            // window manager, are caught and dropped.
            windowManager.updateViewLayout(this, floatParams);
        } catch (Exception e) {
        }
    }
}
