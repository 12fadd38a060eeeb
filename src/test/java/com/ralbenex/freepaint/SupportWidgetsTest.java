/*
 * Builds the shared custom views directly on the application context, with attributes made by
 * Robolectric instead of a layout file, and checks each one's setup. The checks cover default
 * auto-sizing, the selected-state icon, the background colour read from XML, and a bottom bar's
 * animation start hook.
 */
package com.ralbenex.freepaint;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.widget.TextViewCompat;

import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.commont.widget.autofit.AutoFitTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bottombar.BottomAppBar;
import bottombar.listeners.BottomBarStartListener;
import ui.shape.ShapeImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The shared widgets and helpers that the screens' views are built from. */
@RunWith(RobolectricTestRunner.class)
public class SupportWidgetsTest {

    private static final Application APP = RuntimeEnvironment.getApplication();

    /**
     * An exact 200 by 200 measure and layout gives each view a size, for the checks that depend on
     * one.
     */
    private static void layout(View view) {
        int size = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 200, 200);
    }

    @Test
    public void autoFitTextIsAutoSizedByDefault() {
        AutoFitTextView text = new AutoFitTextView(APP, null);
        assertEquals(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM, TextViewCompat.getAutoSizeTextType(text));
    }

    @Test
    public void superTextShowsItsStateIconWhenSelected() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.drawableTop, "@drawable/ic_line")
                .addAttribute(R.attr.stvSelectedIcon, "@drawable/ic_oval").build();
        SuperTextView text = new SuperTextView(APP, attrs);
        layout(text);
        text.setSelected(true);
        // Index 1 of the compound drawables is the top one, and getCurrent gives the layer that
        // its state shows now.
        Drawable top = text.getCompoundDrawables()[1];
        assertSame(text.getStateIcon(), top.getCurrent());
    }

    @Test
    public void shapeImageTakesItsBackgroundColourFromXml() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "#ff0000").build();
        ShapeImageView image = new ShapeImageView(APP, attrs);
        layout(image);
        GradientDrawable background = (GradientDrawable) image.getBackground();
        // The attribute #ff0000 carries no alpha, so the expected colour is the opaque 0xffff0000.
        assertEquals(0xffff0000, background.getColor().getDefaultColor());
    }

    @Test
    public void bottomBarStartHookLetsTheAnimationRun() {
        BottomAppBar bar = new BottomAppBar(new ContextThemeWrapper(APP,
                com.google.android.material.R.style.Theme_MaterialComponents_Light), null);
        // The listener gets a null animator, and the test passes as long as the call throws
        // nothing; it makes no assertion.
        new BottomBarStartListener(bar).onAnimationStart(null);
    }
}
