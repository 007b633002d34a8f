/*
 * Text view that applies the font file josefinsansregular.ttf from assets, loading it once and
 * sharing the Typeface through BitmapCache.CACHE under the file name so later instances reuse it.
 */
package com.draletro.watereffects;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import k.e0_2;

import app.photos.ui.BitmapCache;

public class CustomTextView extends e0_2 {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeFace = (Typeface) BitmapCache.CACHE.get("josefinsansregular.ttf");
        if (myTypeFace == null) {
            try {
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/josefinsansregular.ttf");
            } catch (Exception e) {
                setTypeface(myTypeFace);
                return;
            }
            BitmapCache.CACHE.put("josefinsansregular.ttf", myTypeFace);
        }
        setTypeface(myTypeFace);
    }
}
