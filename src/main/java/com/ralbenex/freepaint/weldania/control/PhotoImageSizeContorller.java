/*
 * Abstract tool controller with no root view, no touch handling and no drawing, and with zero ids
 * for its stub, layout and title; only the sw_type switch is bound.
 */
package com.ralbenex.freepaint.weldania.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Switch;

import butterknife.BindView;

import com.ralbenex.freepaint.R;

public abstract class PhotoImageSizeContorller extends PhotoBaseController {
    @BindView(R.id.sw_type)
    public Switch swType;

    /**
     * Passes a null root view to the base constructor.
     */
    protected PhotoImageSizeContorller() {
        super(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {

    }


    @Override
    public int getStubId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }
}
