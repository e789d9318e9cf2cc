/*
 * A bare View subclass that adds nothing to View beyond its layout-inflation constructor.
 */
package com.pridevio.cmrcollege.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RoundedLetterView extends View {
    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
