/*
 * Previews a straighten-and-flip of the editor bitmap and, on confirm, renders it into a new
 * bitmap. markPending copies listener.matrix into a private matrix and zeroes the angles and
 * flips. Tool clicks and the slider listener change baseAngle, sliderAngle and flipScale, and
 * updateMatrix rebuilds the private matrix from listener.matrix after each change. While pending,
 * onDraw draws the bitmap through that matrix. onConfirm renders through it into a bitmap from
 * listener.createEmptyBitmap and commits the result, while onClose drops the preview. Both end in
 * dismiss, which nulls the matrix, paint and flips that updateMatrix and onDraw rely on.
 */
package com.ralbenex.freepaint.weldania.control;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.max;
import static java.lang.Math.sin;
import static java.lang.Math.tan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import app.editing.EditingController;

import app.filters.CanvasPool;
import app.filters.ViewAnimator;

import controls.RotateRangeChangedListener;

public class PhotoRotateController extends PhotoBaseController {

   /**
    * Fine angle added to baseAngle. It is zeroed on each start and on each quarter-turn toggle,
    * and is otherwise changed by the range listener attached in markPending.
    */
   public float sliderAngle;
   /**
    * Either 0 or 90, toggled by the left tool.
    */
   public float baseAngle = 0f;
   public Matrix matrix;
   /**
    * Sign multipliers for x and y, each 1 or -1, which updateMatrix applies as scale factors about
    * the rect center.
    */
   public PointF flipScale;
   /**
    * Stroke paint for the rect outline in onDraw, kept apart from the paint that is passed into
    * onDraw.
    */
   public Paint paint;

   @BindView(R.id.tsb_brush_size)
   public TextSeekbar tsbRotate;

   public PhotoRotateController(View view) {
      super(view);
   }

   @Override
   public final void initView(EditingController editingController) {
      super.initView(editingController);
   }

   @Override
   public final int getLayoutId() {
      return R.id.tool_color_brush_inflated;
   }

   @Override
   public final int getTitleResId() {
      return 0;
   }

   @Override
   public final int getStubId() {
      return R.id.tool_color_brush_stub;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      return false;
   }

   @Override
   public final void markPending(boolean isPending) {
      // A false argument leaves every field and the base state untouched.
      if (isPending) {
         baseAngle = 0f;
         flipScale = new PointF(1, 1);

         paint = new Paint();
         paint.setStrokeWidth(2f);
         paint.setStyle(Paint.Style.STROKE);

         // Private copy, so the preview never changes listener.matrix; only onConfirm commits a
         // result.
         matrix = new Matrix(listener.matrix);

         tsbRotate.setIndicatorTextDecimalFormat("0.00");
         tsbRotate.setRangeValues(-0.5f, 0.5f);
         tsbRotate.setProgress(0f);

         sliderAngle = 0f;
         tsbRotate.setOnRangeChangedListener(new RotateRangeChangedListener(this));

         // ready stays false while the preview runs; onClose and a successful onConfirm set it
         // back to true.
         listener.ready = false;
         super.markPending(true);
         listener.reset();
      }
   }

   @Override
   public final void dismiss() {
      tsbRotate.setOnRangeChangedListener(null);

      ivLeftTool.setColorFilter(null);
      ivCenterTool.setColorFilter(null);
      ivRightTool.setColorFilter(null);
      super.dismiss();
      flipScale = null;
      paint = null;
      matrix = null;
   }

   @Override
   public final boolean shouldShowTools() {
      ivLeftTool.setVisibility(View.VISIBLE);
      ivCenterTool.setVisibility(View.VISIBLE);
      ivRightTool.setVisibility(View.VISIBLE);

      ivLeftTool.setImageResource(R.drawable.ic_ratio_switch);
      ivLeftTool.setColorFilter(Color.WHITE);

      ivCenterTool.setImageResource(R.drawable.cl_rotate_tool_flip1);
      ivCenterTool.setColorFilter(Color.WHITE);

      ivRightTool.setImageResource(R.drawable.cl_rotate_tool_flip2);
      ivRightTool.setColorFilter(Color.WHITE);

      return true;
   }

   //region onDraw

   @Override
   public final void onDraw(Canvas canvas, Paint paint) {
      if (!pending) {
         return;
      }

      // The bitmap is drawn with the caller's paint and the outline with this.paint; the parameter
      // shadows the field.
      canvas.drawBitmap(listener.bitmap, matrix, paint);
      canvas.drawRect(listener.bitmapRect, this.paint);
   }

   @Override
   public final void onClose(View v) {
      if (PhotoBaseController.animating) {
         return;
      }
      // Abandons the preview: dismiss discards the matrix, and listener.bitmap is left as it was.
      listener.ready = true;
      listener.reset();
      dismiss();
   }
   //endregion

   //region Events

   @OnClick({R.id.iv_center_tool, R.id.iv_left_tool, R.id.iv_right_tool})
   public void onClick(View v) {
      if (isReleased()) {
         return;
      }

      ViewAnimator.pulse(v);

      // Left toggles the quarter turn and zeroes the slider, so the combined angle is exactly 0 or
      // 90. Center negates the x flip and right negates the y flip.
      switch (v.getId()) {
         case R.id.iv_left_tool:
            if (v.isSelected()) {
               v.setSelected(false);
               baseAngle = 0f;
            } else {
               v.setSelected(true);
               baseAngle = 90f;
            }
            sliderAngle = 0f;
            tsbRotate.setProgress(0f);
            break;

         case R.id.iv_center_tool:
            flipScale.set(flipScale.x * -1, flipScale.y);
            break;

         case R.id.iv_right_tool:
            flipScale.set(flipScale.x, flipScale.y * -1);
            break;
      }

      // Every tool change rebuilds the matrix and redraws.
      updateMatrix();
      listener.reset();
   }

   @Override
   public final void refresh() {

   }

   @Override
   public final void onConfirm(View v) {
      if (PhotoBaseController.animating) {
         return;
      }
      if (!isReleased() && listener.bitmap != null) {
         // Filled by listener.invertMatrix. preConcat puts this.matrix before it, so the bitmap is
         // mapped first by the preview matrix and then by the filled one.
         Matrix matrix = new Matrix();
         listener.invertMatrix(matrix);

         Bitmap bitmap = listener.createEmptyBitmap();
         Canvas canvas = CanvasPool.obtain();
         canvas.setBitmap(bitmap);

         matrix.preConcat(this.matrix);

         canvas.drawBitmap(listener.bitmap, matrix, listener.paint);

         listener.commitBitmap(bitmap);
         listener.ready = true;
         listener.reset();
         // The canvas goes back to the pool only after the bitmap is committed.
         CanvasPool.recycle(canvas);
      }
      // Runs even when nothing was rendered, so the preview always ends here.
      dismiss();
   }
   //endregion

   //region Matrix

   // Flips and rotates around the rect center, scaled by the largest of the four edge factors.
   public final void updateMatrix() {
      // Starts from listener.matrix on each call, so repeated calls don't stack flips or
      // rotations.
      matrix.set(listener.matrix);

      // Folds the combined angle into -90..90 for the zoom only. For example, 90.5 becomes 89.5
      // and -100 becomes -80; the rotations below still use the unfolded sum.
      float angle = (baseAngle + sliderAngle) % 180f;
      if (angle > 90) {
         angle = 180f - angle;
      }
      if (angle < -90) {
         angle = -180f - angle;
      }

      float cx = listener.bitmapRect.centerX();
      float cy = listener.bitmapRect.centerY();

      // With no tilt there is no zoom, only the flip and the rotation.
      if (angle == 0f) {
         matrix.postScale(flipScale.x, flipScale.y, cx, cy);
         matrix.postRotate(baseAngle + sliderAngle, cx, cy);
         return;
      }

      float width = listener.bitmapRect.width();
      float height = listener.bitmapRect.height();

      double radian = (float) Math.toRadians(angle);

      double d1, d2, d3, d4;

      // An exact quarter turn swaps the half-sides directly instead of going through tan and cos.
      if (angle % 90f == 0) {
         d1 = d2 = height / 2f;
         d3 = d4 = width / 2f;
      } else {
         d1 = height / 2f - tan(radian) * width / 2f;
         d1 = d1 * sin(radian) + width / 2f / cos(radian);
         d2 = height / 2f - tan(-radian) * width / 2f;
         d2 = d2 * sin(-radian) + width / 2f / cos(-radian);
         d3 = height / 2f - tan(PI / 2f - radian) * width / 2f;
         d3 = d3 * sin(PI / 2f - radian) + width / 2f / cos(PI / 2f - radian);
         d4 = height / 2f - tan(radian + PI / 2f) * width / 2f;
         d4 = d4 * sin(radian + PI / 2f) + width / 2f / cos(radian + PI / 2f);
      }

      // The zoom is the largest of four edge ratios. For a 200 by 100 rect at 90: d1 = d2 = 50 and
      // d3 = d4 = 100, giving ratios 0.5 and 2, so scale is 2. The rotated image, 100 wide and 200
      // tall, then becomes 200 by 400 and covers the rect.
      float scaleX = (float) (2 * d2 / width);
      float scaleY = (float) (2 * d4 / height);
      float scale = max(max((float) (2 * d1 / width), (float) (2 * d3 / height)), max(scaleX, scaleY));

      // Flip and zoom are applied first and the rotation after, both about the rect center.
      matrix.postScale(flipScale.x * scale, flipScale.y * scale, cx, cy);
      matrix.postRotate(baseAngle + sliderAngle, cx, cy);
   }
   //endregion
}
