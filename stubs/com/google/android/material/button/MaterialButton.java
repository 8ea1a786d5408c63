/*
 * Stand-in for Material's MaterialButton. The served library keeps setInternalBackground
 * package-private, so this plain Button takes its place, with only that member.
 */
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInternalBackground(Drawable background) {
        setBackground(background);
    }
}
