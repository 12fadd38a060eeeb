/*
 * ViewPager page transformer that first resets every rotation, scale, pivot and translation on the
 * page. It hides pages a whole page or more from centre and turns the others about the Y axis by
 * up to 30 degrees in proportion to their offset. A Camera projection through a shared matrix,
 * camera and point buffer gives the horizontal shift applied to each page.
 */
package app.editing;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Rotate3DPageTransformer implements ViewPager.PageTransformer {
    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(View page, float position) {
        float pageW = (float) page.getWidth();
        page.setRotationX(0.0f);
        page.setRotationY(0.0f);
        page.setRotation(0.0f);
        page.setScaleX(1.0f);
        page.setScaleY(1.0f);
        page.setPivotX(0.0f);
        page.setPivotY(0.0f);
        page.setTranslationY(0.0f);
        page.setTranslationX((-pageW) * position);
        page.setAlpha((position <= -1.0f || position >= 1.0f) ? 0.0f : 1.0f);
        // Pages left of centre get positive angles and pages to the right get negative ones. At
        // position -0.5 the rotation is 0.5 * 30 = 15 degrees.
        float degree = position < 0.0f ? 30.0f : -30.0f;
        float rotation = Math.abs(position) * degree;
        int width = page.getWidth();
        int height = page.getHeight();
        // horizontal offset so the rotated page keeps its edge in place
        Matrix matrix = PageOffsetCache.matrix;
        matrix.reset();
        Camera camera = PageOffsetCache.camera;
        camera.save();
        // The projection uses the unsigned angle, and the sign of rotation picks the shift's
        // direction afterwards.
        camera.rotateY(Math.abs(rotation));
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting by half the size before and after makes the camera turn the page about its
        // centre. Mapping the corner (w, h) then shows how far the projection drew that corner in,
        // and w - points[0] is that distance.
        matrix.preTranslate(-width * 0.5f, -height * 0.5f);
        float w = width;
        float h = height;
        matrix.postTranslate(w * 0.5f, h * 0.5f);
        float[] points = PageOffsetCache.points;
        points[0] = w;
        points[1] = h;
        matrix.mapPoints(points);
        page.setTranslationX((w - points[0]) * (rotation > 0.0f ? 1.0f : -1.0f));
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0.0f);
        page.setRotationY(rotation);
    }
}
