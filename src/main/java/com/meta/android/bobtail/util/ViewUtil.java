/*
 * Recolors a view's background in place: for a TextProgressBar it tints the first layer of its
 * progress drawable, and for a Button the background drawable itself. Null views and other view
 * types are left untouched.
 */
package com.meta.android.bobtail.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.Button;

import com.meta.android.bobtail.ui.view.TextProgressBar;

public class ViewUtil {

    public static void changeViewBackGround(View view, int color) {

        if (view == null) {
            return;
        }
        if (view instanceof TextProgressBar) {
            TextProgressBar progressBar = (TextProgressBar) view;
            // Expects the progress drawable to be a LayerDrawable; any other type throws
            // ClassCastException here, and layer 0 is the one recolored.
            LayerDrawable drawable = (LayerDrawable) (progressBar.getProgressDrawable());
            final Drawable shapeDrawable = drawable.getDrawable(0);
            if (shapeDrawable instanceof GradientDrawable) {
                ((GradientDrawable) shapeDrawable).setColor(color);
            }
        } else if (view instanceof Button) {
            final Drawable shapeDrawable = view.getBackground();
            // Only gradient and solid-color backgrounds can be recolored; other drawables, such as
            // bitmaps, keep their look.
            if (shapeDrawable instanceof GradientDrawable) {
                ((GradientDrawable) shapeDrawable).setColor(color);
            } else if(shapeDrawable instanceof ColorDrawable){
                ((ColorDrawable) shapeDrawable).setColor(color);
            }
        }

    }

}
