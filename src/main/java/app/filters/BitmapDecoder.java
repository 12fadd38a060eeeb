/*
 * Decodes an ImageSource into a Bitmap, shrinking large images and turning them upright.
 * decodeSampled first reads only the bounds. Images with neither side above 3584 are decoded at
 * full size and returned as they are. Larger ones get an inSampleSize chosen from the long side
 * and the aspect ratio, then pass to compress. compress reads the EXIF orientation from its own
 * stream and decodes with those options, doubling inSampleSize after each OutOfMemoryError. It
 * then redraws the result through a Matrix onto a new ARGB_8888 bitmap whose sides are cut down to
 * multiples of 4, using a Canvas borrowed from CanvasPool.
 */
package app.filters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import logging.DebugLog;

public final class BitmapDecoder {
    /**
     * Target long-side length, used only in the narrow-image branch; the other branches use the
     * literal 1920.
     */
    private static final float BASE_SIZE = 1920;

    public static Bitmap decodeSampled(ImageSource imageSource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turns off density scaling, so the decoded size depends only on inSampleSize.
        options.inScaled = false;

        // First decode with inJustDecodeBounds=true to check dimensions
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this fills outWidth and outHeight without keeping pixels;
        // the returned value is ignored.
        imageSource.decode(options);
        // Set after the bounds pass so that it applies to the later full decodes.
        options.inMutable = true;
        final int origW = options.outWidth;
        final int origH = options.outHeight;
        // Zero or negative sizes mean the bounds pass failed; compress then decodes with fresh
        // default options.
        if (origW > 0 && origH > 0) {
            // Calculate inSampleSize
            // inSampleSize根据传入int值，被处理成2的倍数。
            // 宽高小于 3584，进不指定分辨率。
            options.inJustDecodeBounds = false;

            int w = origW;
            int h = origH;

            int sampleSize = 1;

            if (w <= 3584 && h <= 3584) {
                // Small enough images are decoded at full size here and returned without going
                // through compress, so no EXIF orientation is applied to them.
                return imageSource.decode(options);
            }


            // Odd sides are rounded up to even before the ratio and long side are taken, e.g. 4001
            // becomes 4002.
            if ((w % 2) == 1) {
                w += 1;
            }
            if ((h % 2) == 1) {
                h += 1;
            }

            Log.i("test_", " ------- w: " + w +
                    "     h: " + h);

            int longSide = Math.max(w, h);
            int shortSide = Math.min(w, h);

            Log.i("test_", " ------- longSide: " + longSide + "     shortSide: " + shortSide);

            // Ratio of short side to long side, within (0, 1] here; e.g. 4000x3000 gives 0.75.
            float scale = ((float) shortSide / longSide);
            Log.i("test_", " ------- scale: " + scale);

            // Ratios between 16:9 and square. This point is reached only when a side exceeds 3584,
            // so longSide is at least 1664 here. For example, 4000x3000 gets 2, 6000x4500 gets 4,
            // and 12000x9000 gets 12000/1920 = 6. A longSide of exactly 4990 matches neither range
            // and falls through to 4990/1920 = 2.
            if (scale <= 1 && scale > 0.5625) {
                if (longSide >= 1664) {
                    if (longSide >= 1664 && longSide < 4990) {
                        sampleSize = 2;
                    } else if (longSide > 4990 && longSide < 10240) {
                        sampleSize = 4;
                    } else {
                        sampleSize = longSide / 1920;
                        if (sampleSize == 0) {
                            sampleSize = 1;
                        }
                    }
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                // Ratios just past 16:9, e.g. 4000x2200 (scale 0.55), give 4000/1920 = 2.
                sampleSize = longSide / 1920;
                if (sampleSize == 0) {
                    sampleSize = 1;
                }
            } else {
                // For images narrower than 2:1, longSide / (1920 / scale) equals shortSide / 1920,
                // rounded up; e.g. 8000x2000 gives scale 0.25 and 8000/7680 = 1.04, so 2.
                sampleSize = (int) Math.ceil(longSide / (BASE_SIZE / scale));
            }

            // The options now carry the bounds from the first pass plus this sample size into
            // compress.
            options.inSampleSize = sampleSize;
        } else {
            // Dimensions unknown: decode with default options
            options = null;
        }

        return compress(imageSource, options);
    }

    private static Bitmap compress(ImageSource imageSource, BitmapFactory.Options options) {
        // Read the EXIF orientation so the bitmap can be drawn upright
        InputStream inputStream = imageSource.openStream();
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if (inputStream != null) {
            try {
                // The AndroidX ExifInterface reads EXIF straight from the InputStream. This stream
                // is separate from the ones used for decoding and is closed in finally. A null
                // stream, as from BitmapImageSource, leaves the orientation normal.
                androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(inputStream);
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
                //Failed to read the EXIF orientation, the image format may be unsupported
                e.printStackTrace();
                orientation = ExifInterface.ORIENTATION_NORMAL;
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        if (options == null) {
            options = new BitmapFactory.Options();
        }

        // outWidth and outHeight still hold the bounds from the first pass in decodeSampled at
        // this point.
        DebugLog.log("------" + "开始宽高：" + options.outWidth + "  " + options.outHeight);
        DebugLog.log("------" + "进行压缩：" + options.inSampleSize);
        Bitmap bitmap = null;
        // Each OutOfMemoryError doubles inSampleSize and the loop decodes again inside the try.
        // Once it goes above 8 (e.g. 2 → 4 → 8 → 16) the loop stops with a null bitmap.
        do {
            try {
                // UriImageSource.decode catches OutOfMemoryError itself and returns null, so only
                // FileImageSource decodes reach the catch below.
                bitmap = imageSource.decode(options);
                // A null result without an OutOfMemoryError will not change on retry
                break;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                options.inSampleSize *= 2;
                if (options.inSampleSize > 8) {
                    break;
                }
            }
        } while (bitmap == null);

        if (bitmap != null) {
            DebugLog.log("------" + "压缩后宽高：" + options.outWidth + "  " + options.outHeight);
            int width, height;
            Matrix m = new Matrix();
            // Moves the bitmap centre to the origin, so the rotate and flip below act about the
            // centre.
            m.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);

            // Orientation values other than the seven listed, such as normal or undefined, add no
            // transform.
            switch (orientation) {
                // 水平反转
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    m.postScale(-1, 1);
                    break;
                // 180度翻转
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                // 垂直反转
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    m.postScale(1, -1);
                    break;
                // 90度顺时针翻转，水平反转
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    m.postRotate(90);
                    m.postScale(-1, 1);
                    break;
                // 90度顺时针翻转
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                // 90度逆时针翻转，水平反转
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    m.postRotate(270);
                    m.postScale(-1, 1);
                    break;
                // 90度逆时针翻转
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
            }

            // EXIF orientations 5 to 8 (transpose, rotate 90, transverse, rotate 270) swap the
            // sides, while 1 to 4 and undefined keep them. For example, a 3000-wide, 4000-tall
            // decode with rotate 90 gets a 4000x3000 target.
            if (ExifInterface.ORIENTATION_TRANSPOSE > orientation) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            } else {
                width = bitmap.getHeight();
                height = bitmap.getWidth();
            }

            // Moves the transformed centre to the middle of the target size.
            m.postTranslate(width / 2, height / 2);

            final int ETC1_SIZE_LIMIT = 3;

            DebugLog.log("--------width -" + width + " height: " + " ETC1_SIZE_LIMIT: " + ETC1_SIZE_LIMIT);

            // Clearing the two low bits rounds each side down to a multiple of 4, e.g. 1023
            // becomes 1020; drawing onto the smaller bitmap crops up to 3 pixels from the right
            // and bottom edges.
            width = width & ~(ETC1_SIZE_LIMIT); // etc1 compress
            height = height & ~(ETC1_SIZE_LIMIT); // etc1 compress

            DebugLog.log("-----new---width -" + width + " height:");


            try {
                // The decoded bitmap is recycled only after it has been drawn, and the canvas goes
                // back to the pool with its bitmap cleared. If allocating the new bitmap fails,
                // the decoded bitmap is returned unrotated.
                Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = CanvasPool.obtain();
                canvas.setBitmap(newBitmap);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawBitmap(bitmap, m, null);
                bitmap.recycle();

                CanvasPool.recycle(canvas);
                bitmap = newBitmap;
            } catch (OutOfMemoryError e) {
                // keep the decoded bitmap as it is
            }

        }
        return bitmap;
    }
}
