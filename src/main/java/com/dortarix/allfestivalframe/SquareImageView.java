/*
 * ImageView that sets its height equal to the width found by the normal measure pass, so a cell of
 * any width shows a square image.
 */
package com.dortarix.allfestivalframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {

    public static final int DEFAULT_INDEX = 0;

    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // For example, a measured width of 360 px gives a 360 by 360 view, whatever height the
        // layout asked for.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

}
