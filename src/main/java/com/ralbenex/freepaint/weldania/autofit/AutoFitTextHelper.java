/*
 * Shrinks a TextView's text size so that its text fits the available width within a line limit.
 * The constructor records the view's current size as both the original and the maximum, and sets a
 * minimum of 8 sp and a search precision of 0.5 px. setEnabled attaches a text watcher and a
 * layout listener that rerun adjustTextSize on every text or layout change, and it restores the
 * original size when fitting is turned off. adjustTextSize measures at the maximum size, calls the
 * binary search in findLargestTextSize only when the text overflows, clamps the result to the
 * minimum and notifies TextSizeListeners when the size changed.
 */
package com.ralbenex.freepaint.weldania.autofit;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class AutoFitTextHelper {
   public TextChangeWatcher textChangeWatcher;
   public LayoutChangeListener layoutChangeListener;
   public ArrayList<TextSizeListener> textSizeListeners;
   public TextView textView;
   /**
    * Pixel size read from the view at construction; it is restored when fitting is disabled.
    */
   public float originalTextSize;
   /**
    * Pixel floor applied after the search; setMinTextSize converts a value in any unit into
    * pixels.
    */
   public float minTextSize;
   /**
    * Upper bound in pixels for every search; it equals originalTextSize.
    */
   public float maxTextSize;
   /**
    * The search stops once its remaining range is narrower than this many pixels.
    */
   public float precision;

   /**
    * Set to 1 for the single-line transformation, otherwise taken from getMaxLines; zero, negative
    * values or Integer.MAX_VALUE turn fitting off in adjustTextSize.
    */
   public int maxLines;
   public boolean enabled;
   public boolean isAdjusting;
   /**
    * Scratch paint used for measuring, so the view's own paint is copied but never changed.
    */
   public TextPaint textPaint;

   public final void adjustTextSize() {
      float oldTextSize = this.textView.getTextSize();
      this.isAdjusting = true;
      TextView view = this.textView;
      TextPaint paint = this.textPaint;
      float minSize = this.minTextSize;
      float size = this.maxTextSize;
      int lines = this.maxLines;
      float step = this.precision;
      // With no usable line limit, the size is left as it is, but the listener check below still
      // runs.
      if (lines > 0 && lines != Integer.MAX_VALUE) {
         int targetWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
         // Before the first layout the width is zero, so nothing is fitted until the layout
         // listener fires with a real width.
         if (targetWidth > 0) {
            CharSequence text = view.getText();
            TransformationMethod method = view.getTransformationMethod();
            // Measures the text as it is displayed, with the view's transformation (for example
            // single-line or all-caps) applied.
            if (method != null) {
               text = method.getTransformation(text, view);
            }

            Context context = view.getContext();
            Resources system = Resources.getSystem();
            DisplayMetrics displayMetrics = (context != null ? context.getResources() : system).getDisplayMetrics();
            paint.set(view.getPaint());
            paint.setTextSize(size);
            // A single line needs only one measured width; for more lines, a StaticLayout at full
            // width is built and its line count is checked.
            if (lines == 1 && paint.measureText(text, 0, text.length()) > targetWidth) {
               size = findLargestTextSize(text, paint, targetWidth, lines, 0.0F, size, step, displayMetrics);
            } else {
               // Unit 0 is COMPLEX_UNIT_PX, so applyDimension returns the size unchanged.
               paint.setTextSize(TypedValue.applyDimension(0, size, displayMetrics));
               StaticLayout layout = new StaticLayout(text, paint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
               if (layout.getLineCount() > lines) {
                  size = findLargestTextSize(text, paint, targetWidth, lines, 0.0F, size, step, displayMetrics);
               }
            }

            // The search can go below the minimum because it starts from 0; for example, with a
            // minimum of 16 and a result of 12.5, the view gets 16, and the text may still
            // overflow.
            view.setTextSize(0, size < minSize ? minSize : size);
         }
      }

      this.isAdjusting = false;
      // Listeners fire only when the size really changed compared with the value read on entry.
      if (this.textView.getTextSize() != oldTextSize) {
         ArrayList<TextSizeListener> listeners = this.textSizeListeners;
         if (listeners != null) {
            for (TextSizeListener listener : listeners) {
               listener.onTextSizeChange();
            }
         }
      }
   }

   // Binary search for the largest text size that fits the width and line limit.
   public static float findLargestTextSize(CharSequence text, TextPaint textPaint, float targetWidth, int maxLines, float minTextSize, float maxTextSize, float precision, DisplayMetrics displayMetrics) {
      StaticLayout layout = null;
      // Each call tests the midpoint of [minTextSize, maxTextSize], then moves to the lower half
      // when the text overflows or to the upper half when it fits with room to spare.
      float mid = (minTextSize + maxTextSize) / 2.0F;
      textPaint.setTextSize(TypedValue.applyDimension(0, mid, displayMetrics));
      int curLines = 1;
      // With one line no layout is built: curLines stays 1 and the width check below measures the
      // text directly.
      if (maxLines != 1) {
         layout = new StaticLayout(text, textPaint, (int)targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
         curLines = layout.getLineCount();
      }

      if (curLines > maxLines) {
         // Too many lines: keep shrinking. Once the range is narrower than precision, return its
         // low end, which is either 0 or the last midpoint that fit.
         return maxTextSize - minTextSize < precision ? minTextSize : findLargestTextSize(text, textPaint, targetWidth, maxLines, minTextSize, mid, precision, displayMetrics);
      } else if (curLines < maxLines) {
         // Fewer lines than allowed means that a larger size may fit.
         return findLargestTextSize(text, textPaint, targetWidth, maxLines, mid, maxTextSize, precision, displayMetrics);
      } else {
         // Exactly maxLines: the widest line decides. For example, with range 0–40 it tests 20; if
         // that is too wide, 0–20 tests 10; if that fits with room, 10–20 tests 15, and so on
         // until the range is under precision.
         float maxLineWidth = 0.0F;
         if (maxLines == 1) {
            maxLineWidth = textPaint.measureText(text, 0, text.length());
         } else {
            for (int i = 0; i < curLines; ++i) {
               if (layout.getLineWidth(i) > maxLineWidth) {
                  maxLineWidth = layout.getLineWidth(i);
               }
            }
         }

         if (maxTextSize - minTextSize < precision) {
            return minTextSize;
         } else if (maxLineWidth > targetWidth) {
            return findLargestTextSize(text, textPaint, targetWidth, maxLines, minTextSize, mid, precision, displayMetrics);
         } else {
            // A widest line that exactly fills targetWidth returns mid at once.
            return maxLineWidth < targetWidth ? findLargestTextSize(text, textPaint, targetWidth, maxLines, mid, maxTextSize, precision, displayMetrics) : mid;
         }
      }
   }

   /**
    * Acts only on a real change, so repeated calls never add the watcher or listener twice;
    * enabling fits the text at once.
    */
   public final AutoFitTextHelper setEnabled(boolean enabled) {
      if (this.enabled != enabled) {
         this.enabled = enabled;
         if (enabled) {
            this.textView.addTextChangedListener(this.textChangeWatcher);
            this.textView.addOnLayoutChangeListener(this.layoutChangeListener);
            this.adjustTextSize();
         } else {
            this.textView.removeTextChangedListener(this.textChangeWatcher);
            this.textView.removeOnLayoutChangeListener(this.layoutChangeListener);
            this.textView.setTextSize(0, this.originalTextSize);
         }
      }

      return this;
   }

   /**
    * Converts size from the given TypedValue unit into pixels, for example 12 sp at scaledDensity
    * 2 gives 24 px, and refits only if the value differs.
    */
   public final AutoFitTextHelper setMinTextSize(int unit, float size) {
      Context context = this.textView.getContext();
      Resources system = Resources.getSystem();
      float value = TypedValue.applyDimension(unit, size, (context != null ? context.getResources() : system).getDisplayMetrics());
      if (value != this.minTextSize) {
         this.minTextSize = value;
         this.adjustTextSize();
      }

      return this;
   }

   public AutoFitTextHelper(TextView view) {
      this.textChangeWatcher = new TextChangeWatcher();
      this.layoutChangeListener = new LayoutChangeListener();
      float scaledDensity = view.getContext().getResources().getDisplayMetrics().scaledDensity;
      this.textView = view;
      this.textPaint = new TextPaint();
      this.originalTextSize = this.textView.getTextSize();
      TransformationMethod transformationMethod = this.textView.getTransformationMethod();
      int lines;
      // The single-line transformation forces one line, so a limit of 1 is used whatever
      // getMaxLines reports.
      if (transformationMethod instanceof SingleLineTransformationMethod) {
         lines = 1;
      } else {
         lines = this.textView.getMaxLines();
      }

      this.maxLines = lines;
      // 8 × scaledDensity is 8 sp in pixels, for example 16 px at scaledDensity 2.
      this.minTextSize = 8.0F * scaledDensity;
      this.maxTextSize = this.originalTextSize;
      this.precision = 0.5F;
   }

   /**
    * Notified after adjustTextSize changes the view's text size.
    */
   public interface TextSizeListener {
      void onTextSizeChange();
   }

   /**
    * Refits on each reported layout change, because the width it fits against may have changed;
    * the coordinates are ignored.
    */
   public final class LayoutChangeListener implements View.OnLayoutChangeListener {
      @Override
      public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
         adjustTextSize();
      }
   }

   /**
    * Only onTextChanged refits; the other two callbacks do nothing.
    */
   public final class TextChangeWatcher implements TextWatcher {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         adjustTextSize();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
   }
}
