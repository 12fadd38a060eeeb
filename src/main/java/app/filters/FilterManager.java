/*
 * Builds GPU image filters from their simple class names and sets their parameters, either from
 * explicit arguments or from a FilterBean's typed value ranges. createFilterFromBean turns each
 * FilterRangeBean into a Float, float[], Integer or PointF and passes the array to
 * createFilterByName. applyFilterParams pushes a new argument list into an existing filter, and
 * falls back to createFilterByName when it is given null. Both methods read arguments by position,
 * with the same type and count for each filter, so a change in one must be mirrored in the other.
 * The constructor, reached through getInstance with mode 0, fills a 49-entry filter array, creates
 * a GPUImage from the application context and parses json/filter.json into a FiltersBean; mode 1
 * only sets up empty collections.
 */
package app.filters;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import com.ralbenex.freepaint.BaseApp;
import com.ralbenex.freepaint.weldania.bean.FilterBean;
import com.ralbenex.freepaint.weldania.bean.FilterRangeBean;
import com.ralbenex.freepaint.weldania.bean.FiltersBean;

import customfilter.ColorIntensityFilter;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

import logging.DebugLog;

// Lazily created shared instance that builds GPUImage filters from their class names
public final class FilterManager {
    /**
     * Assigned only after the constructor returns. If construction throws, for example a
     * JsonSyntaxException from parsing the asset, the field stays null and the next getInstance
     * call attempts the full construction again.
     */
    public static FilterManager instance;

    /**
     * Holds a GPUImageFilter[] of 49 default-configured filters in mode 0 and an empty ArrayMap in
     * mode 1. It is declared as Object, so any reader must cast it to the type that matches the
     * mode in use.
     */
    public Object filterArray;
    /**
     * Holds the parsed FiltersBean in mode 0. It stays null when the asset is missing, empty or
     * contains a JSON null. In mode 1 it is an empty ArrayMap.
     */
    public Object filtersBean;
    /**
     * Set only by the mode 1 path, to an empty SparseArray; the mode 0 constructor leaves it null,
     * so code that reads it after getInstance sees null.
     */
    public Object favouriteFilters;
    /**
     * In mode 0 this is a GPUImage built on the application context; in mode 1 it is an empty
     * LongSparseArray, so it has to be cast by mode like the other fields.
     */
    public Object gpuImage;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test, run while holding the class lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static FilterManager getInstance() {
        if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    // Mode 0 takes the full path, so the first call reads and parses the filter
                    // asset on the calling thread and can throw from the constructor if the JSON
                    // is malformed.
                    instance = new FilterManager(0);
                }
            }
        }
        return instance;
    }

    /**
     * Treats 0 and 361 as end values and returns red, green and blue scaled to 0..1. Between them
     * the hue is reversed as 361 - f, at full saturation and value. For example f = 121 gives hue
     * 240, pure blue, and the result {0, 0, 1}, while f = 241 gives hue 120, pure green, and {0,
     * 1, 0}.
     */
    public final float[] hueToRgb(float f) {
        int color;
        DebugLog.log("val ", f);
        // Exact float equality, so only exactly 0.0f maps to white and only exactly 361.0f maps to
        // black; a nearby value such as 0.001f goes through the HSV conversion instead.
        if (f == 0.0f) {
            color = Color.WHITE;
        } else if (f == 361.0f) {
            color = Color.BLACK;
        } else {
            color = Color.HSVToColor(new float[]{361.0f - f, 1.0f, 1.0f});
        }
        // Each channel is an int from 0 to 255 taken from the packed color, and dividing by 255f
        // gives a fraction, so 255 becomes 1.0 and 128 about 0.502. Alpha is dropped, so the array
        // always has three entries, the same shape as the float[] colors that createFilterByName
        // passes to its setters.
        return new float[]{android.graphics.Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f};
    }

    /**
     * Turns a FilterBean into a configured filter. When the bean has a range list, each
     * FilterRangeBean becomes one positional argument in list order, and the whole array goes to
     * createFilterByName. Without a list, the filter is built with its library defaults. An empty
     * list gives a zero-length array, which behaves the same as having no list.
     */
    public final GPUImageFilter createFilterFromBean(FilterBean filterBean) {
        String filterClass;
        if (filterBean.getFilterRange() != null) {
            // One slot per range entry, so argument position i matches range entry i; the order of
            // entries in the bean must therefore follow the argument order that createFilterByName
            // reads for that filter.
            Object[] params = new Object[filterBean.getFilterRange().size()];
            int i = 0;
            while (i < filterBean.getFilterRange().size()) {
                FilterRangeBean filterRangeBean = filterBean.getFilterRange().get(i);
                String valType = filterRangeBean.getValType();
                char c = '\uffff';
                // The string match is exact and case-sensitive, so "Float" or "float " with a
                // trailing space is treated as unknown.
                switch (valType) {
                    case "float":
                        c = 0;
                        break;
                    case "float[]":
                        c = 1;
                        break;
                    case "int":
                        c = 2;
                        break;
                    case "PointF":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        // A float range must hold exactly three numbers, and the second one, at
                        // index 1, is used: [0, 0.5, 1] gives Float 0.5. Any other size leaves the
                        // slot null without reporting an error.
                        if (filterRangeBean.getRange().size() == 3) {
                            params[i] = Float.valueOf(filterRangeBean.getRange().get(1).floatValue());
                            break;
                        } else {
                            break;
                        }
                    case 1:
                        // A float[] range must hold nine numbers, read as three groups of three.
                        // Indices 1, 4 and 7, the middle of each group, form the array, so [0,
                        // 0.2, 1, 0, 0.4, 1, 0, 0.6, 1] gives {0.2, 0.4, 0.6}.
                        if (filterRangeBean.getRange().size() == 9) {
                            params[i] = new float[]{filterRangeBean.getRange().get(1).floatValue(), filterRangeBean.getRange().get(4).floatValue(), filterRangeBean.getRange().get(7).floatValue()};
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        if (filterRangeBean.getRange().size() == 3) {
                            // Three numbers again, with the middle one converted by intValue. For
                            // a Double or Float entry that truncates toward zero, so a stored 3.7
                            // becomes Integer 3.
                            params[i] = Integer.valueOf(filterRangeBean.getRange().get(1).intValue());
                            break;
                        } else {
                            break;
                        }
                    case 3:
                        // A PointF range must hold four numbers; indices 1 and 2 become x and y,
                        // so [0, 0.5, 0.25, 1] gives the point (0.5, 0.25). Indices 0 and 3 are
                        // never read here.
                        if (filterRangeBean.getRange().size() == 4) {
                            PointF pointF = new PointF();
                            pointF.x = filterRangeBean.getRange().get(1).floatValue();
                            pointF.y = filterRangeBean.getRange().get(2).floatValue();
                            params[i] = pointF;
                            break;
                        } else {
                            break;
                        }
                }
                i++;
            }
            filterClass = filterBean.getFilterClass();
            // Passing the Object[] directly fills the varargs parameter, so params.length in
            // createFilterByName equals the number of range entries, null slots included.
            return createFilterByName(filterClass, params);
        }
        filterClass = filterBean.getFilterClass();
        // With no range list the varargs array is empty, so every branch in createFilterByName
        // skips its setters and returns the filter with library defaults.
        return createFilterByName(filterClass);
    }

    /**
     * Picks the filter by exact simple class name. filterClass must not be null, because equals is
     * called on it. Each argument must have exactly the type its setter casts to: a Float, an
     * Integer, a float[] or a PointF. For example, an Integer where a Float is expected throws
     * ClassCastException.
     */
    public final GPUImageFilter createFilterByName(String filterClass, Object... params) {
        // Branches are tested in order with exact String.equals, and the first match returns. A
        // name that differs in case or carries a package prefix matches nothing and falls through
        // to the plain filter returned near the end.
        if (filterClass.equals("GPUImageBilateralBlurFilter")) {
            GPUImageBilateralBlurFilter gPUImageBilateralBlurFilter = new GPUImageBilateralBlurFilter();
            // Single-argument filters apply their setter when at least one argument is present;
            // any extra arguments are ignored.
            if (params.length > 0) {
                gPUImageBilateralBlurFilter.setDistanceNormalizationFactor(((Float) params[0]).floatValue());
            }
            return gPUImageBilateralBlurFilter;
        }
        if (filterClass.equals("GPUImageBoxBlurFilter")) {
            GPUImageBoxBlurFilter gPUImageBoxBlurFilter = new GPUImageBoxBlurFilter();
            if (params.length > 0) {
                gPUImageBoxBlurFilter.setBlurSize(((Float) params[0]).floatValue());
            }
            return gPUImageBoxBlurFilter;
        }
        if (filterClass.equals("GPUImageBrightnessFilter")) {
            GPUImageBrightnessFilter gPUImageBrightnessFilter = new GPUImageBrightnessFilter();
            if (params.length > 0) {
                gPUImageBrightnessFilter.setBrightness(((Float) params[0]).floatValue());
            }
            return gPUImageBrightnessFilter;
        }
        if (filterClass.equals("GPUImageBulgeDistortionFilter")) {
            GPUImageBulgeDistortionFilter gPUImageBulgeDistortionFilter = new GPUImageBulgeDistortionFilter();
            // Multi-argument filters set nothing unless all required arguments are present. With
            // only two of these three, the filter keeps every library default rather than a
            // partial set. The order is radius, then scale, then a PointF center.
            if (params.length >= 3) {
                gPUImageBulgeDistortionFilter.setRadius(((Float) params[0]).floatValue());
                gPUImageBulgeDistortionFilter.setScale(((Float) params[1]).floatValue());
                gPUImageBulgeDistortionFilter.setCenter((PointF) params[2]);
            }
            return gPUImageBulgeDistortionFilter;
        }
        if (filterClass.equals("GPUImageCGAColorspaceFilter")) {
            // Filters without parameters ignore params entirely, so passing arguments to them has
            // no effect.
            return new GPUImageCGAColorspaceFilter();
        }
        if (filterClass.equals("GPUImageColorBalanceFilter")) {
            GPUImageColorBalanceFilter gPUImageColorBalanceFilter = new GPUImageColorBalanceFilter();
            if (params.length >= 3) {
                // Each of the three float[] arguments is passed straight to the filter; from a
                // bean they come from nine-number ranges and are three elements long.
                gPUImageColorBalanceFilter.setShowdows((float[]) params[0]);
                gPUImageColorBalanceFilter.setMidtones((float[]) params[1]);
                gPUImageColorBalanceFilter.setHighlights((float[]) params[2]);
            }
            return gPUImageColorBalanceFilter;
        }
        if (filterClass.equals("GPUImageColorInvertFilter")) {
            return new GPUImageColorInvertFilter();
        }
        if (filterClass.equals("GPUImageContrastFilter")) {
            GPUImageContrastFilter gPUImageContrastFilter = new GPUImageContrastFilter();
            if (params.length > 0) {
                gPUImageContrastFilter.setContrast(((Float) params[0]).floatValue());
            }
            return gPUImageContrastFilter;
        }
        if (filterClass.equals("GPUImageCrosshatchFilter")) {
            GPUImageCrosshatchFilter gPUImageCrosshatchFilter = new GPUImageCrosshatchFilter();
            // Needs two Float arguments, spacing first and line width second; a single argument
            // leaves both at their defaults.
            if (params.length >= 2) {
                gPUImageCrosshatchFilter.setCrossHatchSpacing(((Float) params[0]).floatValue());
                gPUImageCrosshatchFilter.setLineWidth(((Float) params[1]).floatValue());
            }
            return gPUImageCrosshatchFilter;
        }
        if (filterClass.equals("GPUImageDilationFilter")) {
            GPUImageDilationFilter gPUImageDilationFilter = new GPUImageDilationFilter();
            // The radius is a constructor argument here, so when an Integer is present a second
            // instance is built with it and the default instance is discarded.
            return params.length > 0 ? new GPUImageDilationFilter(((Integer) params[0]).intValue()) : gPUImageDilationFilter;
        }
        if (filterClass.equals("GPUImageDirectionalSobelEdgeDetectionFilter")) {
            return new GPUImageDirectionalSobelEdgeDetectionFilter();
        }
        if (filterClass.equals("GPUImageEmbossFilter")) {
            GPUImageEmbossFilter gPUImageEmbossFilter = new GPUImageEmbossFilter();
            if (params.length > 0) {
                gPUImageEmbossFilter.setIntensity(((Float) params[0]).floatValue());
            }
            return gPUImageEmbossFilter;
        }
        if (filterClass.equals("GPUImageExposureFilter")) {
            GPUImageExposureFilter gPUImageExposureFilter = new GPUImageExposureFilter();
            if (params.length > 0) {
                gPUImageExposureFilter.setExposure(((Float) params[0]).floatValue());
            }
            return gPUImageExposureFilter;
        }
        if (filterClass.equals("GPUImageFalseColorFilter")) {
            GPUImageFalseColorFilter gPUImageFalseColorFilter = new GPUImageFalseColorFilter();
            // Two float[] colors are applied together or not at all; with one argument both keep
            // their defaults.
            if (params.length >= 2) {
                gPUImageFalseColorFilter.setFirstColor((float[]) params[0]);
                gPUImageFalseColorFilter.setSecondColor((float[]) params[1]);
            }
            return gPUImageFalseColorFilter;
        }
        if (filterClass.equals("GPUImageGammaFilter")) {
            GPUImageGammaFilter gPUImageGammaFilter = new GPUImageGammaFilter();
            if (params.length > 0) {
                gPUImageGammaFilter.setGamma(((Float) params[0]).floatValue());
            }
            return gPUImageGammaFilter;
        }
        if (filterClass.equals("GPUImageGaussianBlurFilter")) {
            GPUImageGaussianBlurFilter gPUImageGaussianBlurFilter = new GPUImageGaussianBlurFilter();
            if (params.length > 0) {
                gPUImageGaussianBlurFilter.setBlurSize(((Float) params[0]).floatValue());
            }
            return gPUImageGaussianBlurFilter;
        }
        if (filterClass.equals("GPUImageGlassSphereFilter")) {
            GPUImageGlassSphereFilter gPUImageGlassSphereFilter = new GPUImageGlassSphereFilter();
            if (params.length >= 3) {
                gPUImageGlassSphereFilter.setRadius(((Float) params[0]).floatValue());
                gPUImageGlassSphereFilter.setRefractiveIndex(((Float) params[1]).floatValue());
                gPUImageGlassSphereFilter.setCenter((PointF) params[2]);
            }
            return gPUImageGlassSphereFilter;
        }
        if (filterClass.equals("GPUImageGrayscaleFilter")) {
            return new GPUImageGrayscaleFilter();
        }
        if (filterClass.equals("GPUImageHalftoneFilter")) {
            GPUImageHalftoneFilter gPUImageHalftoneFilter = new GPUImageHalftoneFilter();
            if (params.length > 0) {
                gPUImageHalftoneFilter.setFractionalWidthOfAPixel(((Float) params[0]).floatValue());
            }
            return gPUImageHalftoneFilter;
        }
        if (filterClass.equals("GPUImageHazeFilter")) {
            GPUImageHazeFilter gPUImageHazeFilter = new GPUImageHazeFilter();
            if (params.length >= 2) {
                gPUImageHazeFilter.setDistance(((Float) params[0]).floatValue());
                gPUImageHazeFilter.setSlope(((Float) params[1]).floatValue());
            }
            return gPUImageHazeFilter;
        }
        if (filterClass.equals("GPUImageHighlightShadowFilter")) {
            GPUImageHighlightShadowFilter gPUImageHighlightShadowFilter = new GPUImageHighlightShadowFilter();
            if (params.length >= 2) {
                gPUImageHighlightShadowFilter.setShadows(((Float) params[0]).floatValue());
                gPUImageHighlightShadowFilter.setHighlights(((Float) params[1]).floatValue());
            }
            return gPUImageHighlightShadowFilter;
        }
        if (filterClass.equals("GPUImageHueFilter")) {
            GPUImageHueFilter gPUImageHueFilter = new GPUImageHueFilter();
            if (params.length > 0) {
                gPUImageHueFilter.setHue(((Float) params[0]).floatValue());
            }
            return gPUImageHueFilter;
        }
        if (filterClass.equals("GPUImageKuwaharaFilter")) {
            GPUImageKuwaharaFilter gPUImageKuwaharaFilter = new GPUImageKuwaharaFilter();
            if (params.length > 0) {
                // Kuwahara expects an Integer, so a bean must declare this range as "int". A
                // "float" range produces a Float, and the Integer cast then fails.
                gPUImageKuwaharaFilter.setRadius(((Integer) params[0]).intValue());
            }
            return gPUImageKuwaharaFilter;
        }
        if (filterClass.equals("GPUImageLaplacianFilter")) {
            GPUImageLaplacianFilter gPUImageLaplacianFilter = new GPUImageLaplacianFilter();
            if (params.length > 0) {
                gPUImageLaplacianFilter.setLineSize(((Float) params[0]).floatValue());
            }
            return gPUImageLaplacianFilter;
        }
        if (filterClass.equals("GPUImageLuminanceFilter")) {
            return new GPUImageLuminanceFilter();
        }
        if (filterClass.equals("GPUImageLuminanceThresholdFilter")) {
            GPUImageLuminanceThresholdFilter gPUImageLuminanceThresholdFilter = new GPUImageLuminanceThresholdFilter();
            if (params.length > 0) {
                gPUImageLuminanceThresholdFilter.setThreshold(((Float) params[0]).floatValue());
            }
            return gPUImageLuminanceThresholdFilter;
        }
        // Matched by the custom class's own simple name rather than a literal, so the comparison
        // follows the class if it is renamed.
        if (filterClass.equals(ColorIntensityFilter.class.getSimpleName())) {
            ColorIntensityFilter colorIntensityFilter = new ColorIntensityFilter();
            if (params.length > 0) {
                // This reads up to two arguments: a Float intensity, then a float[] color.
                colorIntensityFilter.setIntensity(((Float) params[0]).floatValue());
                // The color is optional. A single Float sets only the intensity and leaves the
                // color as the filter already had it.
                if (params.length >= 2) colorIntensityFilter.setColor((float[]) params[1]);
            }
            return colorIntensityFilter;
        }
        if (filterClass.equals("GPUImageOpacityFilter")) {
            GPUImageOpacityFilter gPUImageOpacityFilter = new GPUImageOpacityFilter();
            if (params.length > 0) {
                gPUImageOpacityFilter.setOpacity(((Float) params[0]).floatValue());
            }
            return gPUImageOpacityFilter;
        }
        if (filterClass.equals("GPUImagePixelationFilter")) {
            GPUImagePixelationFilter gPUImagePixelationFilter = new GPUImagePixelationFilter();
            if (params.length > 0) {
                gPUImagePixelationFilter.setPixel(((Float) params[0]).floatValue());
            }
            return gPUImagePixelationFilter;
        }
        if (filterClass.equals("GPUImagePosterizeFilter")) {
            GPUImagePosterizeFilter gPUImagePosterizeFilter = new GPUImagePosterizeFilter();
            if (params.length > 0) {
                // Posterize also takes an Integer, so its range entry must use the "int" type.
                gPUImagePosterizeFilter.setColorLevels(((Integer) params[0]).intValue());
            }
            return gPUImagePosterizeFilter;
        }
        if (filterClass.equals("GPUImageRGBDilationFilter")) {
            GPUImageRGBDilationFilter gPUImageRGBDilationFilter = new GPUImageRGBDilationFilter();
            // Same constructor-only pattern as the dilation branch above: the default instance is
            // dropped when a radius is supplied.
            return params.length > 0 ? new GPUImageRGBDilationFilter(((Integer) params[0]).intValue()) : gPUImageRGBDilationFilter;
        }
        if (filterClass.equals("GPUImageRGBFilter")) {
            GPUImageRGBFilter gPUImageRGBFilter = new GPUImageRGBFilter();
            if (params.length >= 3) {
                gPUImageRGBFilter.setRed(((Float) params[0]).floatValue());
                gPUImageRGBFilter.setGreen(((Float) params[1]).floatValue());
                gPUImageRGBFilter.setBlue(((Float) params[2]).floatValue());
            }
            return gPUImageRGBFilter;
        }
        if (filterClass.equals("GPUImageSaturationFilter")) {
            GPUImageSaturationFilter gPUImageSaturationFilter = new GPUImageSaturationFilter();
            if (params.length > 0) {
                gPUImageSaturationFilter.setSaturation(((Float) params[0]).floatValue());
            }
            return gPUImageSaturationFilter;
        }
        if (filterClass.equals("GPUImageSepiaToneFilter")) {
            GPUImageSepiaToneFilter gPUImageSepiaToneFilter = new GPUImageSepiaToneFilter();
            if (params.length > 0) {
                gPUImageSepiaToneFilter.setIntensity(((Float) params[0]).floatValue());
            }
            return gPUImageSepiaToneFilter;
        }
        if (filterClass.equals("GPUImageSharpenFilter")) {
            GPUImageSharpenFilter gPUImageSharpenFilter = new GPUImageSharpenFilter();
            if (params.length > 0) {
                gPUImageSharpenFilter.setSharpness(((Float) params[0]).floatValue());
            }
            return gPUImageSharpenFilter;
        }
        if (filterClass.equals("GPUImageSketchFilter")) {
            return new GPUImageSketchFilter();
        }
        if (filterClass.equals("GPUImageSmoothToonFilter")) {
            GPUImageSmoothToonFilter gPUImageSmoothToonFilter = new GPUImageSmoothToonFilter();
            if (params.length >= 3) {
                gPUImageSmoothToonFilter.setBlurSize(((Float) params[0]).floatValue());
                gPUImageSmoothToonFilter.setThreshold(((Float) params[1]).floatValue());
                // The third value is passed as a float even though it counts levels, so the bean
                // range for it is of type "float".
                gPUImageSmoothToonFilter.setQuantizationLevels(((Float) params[2]).floatValue());
            }
            return gPUImageSmoothToonFilter;
        }
        if (filterClass.equals("GPUImageSobelEdgeDetectionFilter")) {
            GPUImageSobelEdgeDetectionFilter gPUImageSobelEdgeDetectionFilter = new GPUImageSobelEdgeDetectionFilter();
            if (params.length > 0) {
                gPUImageSobelEdgeDetectionFilter.setLineSize(((Float) params[0]).floatValue());
            }
            return gPUImageSobelEdgeDetectionFilter;
        }
        if (filterClass.equals("GPUImageSobelThresholdFilter")) {
            GPUImageSobelThresholdFilter gPUImageSobelThresholdFilter = new GPUImageSobelThresholdFilter();
            if (params.length >= 2) {
                gPUImageSobelThresholdFilter.setLineSize(((Float) params[0]).floatValue());
                gPUImageSobelThresholdFilter.setThreshold(((Float) params[1]).floatValue());
            }
            return gPUImageSobelThresholdFilter;
        }
        if (filterClass.equals("GPUImageSolarizeFilter")) {
            GPUImageSolarizeFilter gPUImageSolarizeFilter = new GPUImageSolarizeFilter();
            if (params.length > 0) {
                gPUImageSolarizeFilter.setThreshold(((Float) params[0]).floatValue());
            }
            return gPUImageSolarizeFilter;
        }
        if (filterClass.equals("GPUImageSphereRefractionFilter")) {
            GPUImageSphereRefractionFilter gPUImageSphereRefractionFilter = new GPUImageSphereRefractionFilter();
            if (params.length >= 3) {
                gPUImageSphereRefractionFilter.setRadius(((Float) params[0]).floatValue());
                gPUImageSphereRefractionFilter.setRefractiveIndex(((Float) params[1]).floatValue());
                gPUImageSphereRefractionFilter.setCenter((PointF) params[2]);
            }
            return gPUImageSphereRefractionFilter;
        }
        if (filterClass.equals("GPUImageSwirlFilter")) {
            GPUImageSwirlFilter gPUImageSwirlFilter = new GPUImageSwirlFilter();
            if (params.length >= 3) {
                gPUImageSwirlFilter.setRadius(((Float) params[0]).floatValue());
                gPUImageSwirlFilter.setAngle(((Float) params[1]).floatValue());
                gPUImageSwirlFilter.setCenter((PointF) params[2]);
            }
            return gPUImageSwirlFilter;
        }
        if (filterClass.equals("GPUImageThresholdEdgeDetectionFilter")) {
            GPUImageThresholdEdgeDetectionFilter gPUImageThresholdEdgeDetectionFilter = new GPUImageThresholdEdgeDetectionFilter();
            if (params.length >= 2) {
                gPUImageThresholdEdgeDetectionFilter.setLineSize(((Float) params[0]).floatValue());
                gPUImageThresholdEdgeDetectionFilter.setThreshold(((Float) params[1]).floatValue());
            }
            return gPUImageThresholdEdgeDetectionFilter;
        }
        if (filterClass.equals("GPUImageToonFilter")) {
            GPUImageToonFilter gPUImageToonFilter = new GPUImageToonFilter();
            if (params.length >= 3) {
                gPUImageToonFilter.setLineSize(((Float) params[0]).floatValue());
                gPUImageToonFilter.setThreshold(((Float) params[1]).floatValue());
                gPUImageToonFilter.setQuantizationLevels(((Float) params[2]).floatValue());
            }
            return gPUImageToonFilter;
        }
        if (filterClass.equals("GPUImageVibranceFilter")) {
            GPUImageVibranceFilter gPUImageVibranceFilter = new GPUImageVibranceFilter();
            if (params.length > 0) {
                gPUImageVibranceFilter.setVibrance(((Float) params[0]).floatValue());
            }
            return gPUImageVibranceFilter;
        }
        if (filterClass.equals("GPUImageVignetteFilter")) {
            GPUImageVignetteFilter gPUImageVignetteFilter = new GPUImageVignetteFilter();
            // Vignette is the only filter here that needs four arguments: a Float start, a Float
            // end, a float[] color and a PointF center, in that order. With fewer than four, none
            // of them are set.
            if (params.length >= 4) {
                gPUImageVignetteFilter.setVignetteStart(((Float) params[0]).floatValue());
                gPUImageVignetteFilter.setVignetteEnd(((Float) params[1]).floatValue());
                gPUImageVignetteFilter.setVignetteColor((float[]) params[2]);
                gPUImageVignetteFilter.setVignetteCenter((PointF) params[3]);
            }
            return gPUImageVignetteFilter;
        }
        if (filterClass.equals("GPUImageWeakPixelInclusionFilter")) {
            GPUImageWeakPixelInclusionFilter gPUImageWeakPixelInclusionFilter = new GPUImageWeakPixelInclusionFilter();
            if (params.length > 0) {
                gPUImageWeakPixelInclusionFilter.setLineSize(((Float) params[0]).floatValue());
            }
            return gPUImageWeakPixelInclusionFilter;
        }
        if (filterClass.equals("GPUImageWhiteBalanceFilter")) {
            GPUImageWhiteBalanceFilter gPUImageWhiteBalanceFilter = new GPUImageWhiteBalanceFilter();
            if (params.length >= 2) {
                gPUImageWhiteBalanceFilter.setTemperature(((Float) params[0]).floatValue());
                gPUImageWhiteBalanceFilter.setTint(((Float) params[1]).floatValue());
            }
            return gPUImageWhiteBalanceFilter;
        }
        // Negated test. Any name not matched above, and not the zoom blur name, gets a plain
        // GPUImageFilter. Every path returns a newly built object, so this method does not return
        // null.
        if (!filterClass.equals("GPUImageZoomBlurFilter")) {
            return new GPUImageFilter();
        }
        GPUImageZoomBlurFilter gPUImageZoomBlurFilter = new GPUImageZoomBlurFilter();
        // Zoom blur takes a Float size and then a PointF center. From a bean, the center comes
        // from a four-number PointF range.
        if (params.length >= 2) {
            gPUImageZoomBlurFilter.setBlurSize(((Float) params[0]).floatValue());
            gPUImageZoomBlurFilter.setBlurCenter((PointF) params[1]);
        }
        return gPUImageZoomBlurFilter;
    }

    /**
     * Updates an existing filter from positional arguments, using the same types and counts for
     * each filter as createFilterByName. filterClass is read only when filter is null. The caller
     * must keep the returned reference, because for both dilation types a new instance replaces
     * the one passed in. A filter of a type not tested here is returned untouched.
     */
    public final GPUImageFilter applyFilterParams(GPUImageFilter filter, String filterClass, Object... params) {
        if (filter == null) {
            // A null filter is created by name, and the arguments are applied during that
            // creation, so this path needs no second pass through the setters below.
            filter = createFilterByName(filterClass, params);
        } else if (filter instanceof GPUImageBilateralBlurFilter) {
            if (params.length > 0) {
                ((GPUImageBilateralBlurFilter) filter).setDistanceNormalizationFactor(((Float) params[0]).floatValue());
            }
        } else if (filter instanceof GPUImageBoxBlurFilter) {
            if (params.length > 0) {
                ((GPUImageBoxBlurFilter) filter).setBlurSize(((Float) params[0]).floatValue());
            }
        } else if (filter instanceof GPUImageBrightnessFilter) {
            if (params.length > 0) {
                ((GPUImageBrightnessFilter) filter).setBrightness(((Float) params[0]).floatValue());
            }
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            // Same all-or-nothing rule as creation: fewer than three arguments leaves the existing
            // radius, scale and center as they are.
            if (params.length >= 3) {
                GPUImageBulgeDistortionFilter gPUImageBulgeDistortionFilter = (GPUImageBulgeDistortionFilter) filter;
                gPUImageBulgeDistortionFilter.setRadius(((Float) params[0]).floatValue());
                gPUImageBulgeDistortionFilter.setScale(((Float) params[1]).floatValue());
                gPUImageBulgeDistortionFilter.setCenter((PointF) params[2]);
            }
        } else if (!(filter instanceof GPUImageCGAColorspaceFilter)) {
            if (filter instanceof GPUImageColorBalanceFilter) {
                if (params.length >= 3) {
                    GPUImageColorBalanceFilter gPUImageColorBalanceFilter = (GPUImageColorBalanceFilter) filter;
                    gPUImageColorBalanceFilter.setShowdows((float[]) params[0]);
                    gPUImageColorBalanceFilter.setMidtones((float[]) params[1]);
                    gPUImageColorBalanceFilter.setHighlights((float[]) params[2]);
                }
            } else if (!(filter instanceof GPUImageColorInvertFilter)) {
                if (filter instanceof GPUImageContrastFilter) {
                    if (params.length > 0) {
                        ((GPUImageContrastFilter) filter).setContrast(((Float) params[0]).floatValue());
                    }
                } else if (filter instanceof GPUImageCrosshatchFilter) {
                    if (params.length >= 2) {
                        GPUImageCrosshatchFilter gPUImageCrosshatchFilter = (GPUImageCrosshatchFilter) filter;
                        gPUImageCrosshatchFilter.setCrossHatchSpacing(((Float) params[0]).floatValue());
                        gPUImageCrosshatchFilter.setLineWidth(((Float) params[1]).floatValue());
                    }
                } else if (filter instanceof GPUImageDilationFilter) {
                    if (params.length > 0) {
                        // The old instance is not modified. A new one is created with the radius
                        // and assigned to filter, so a caller that keeps only its original
                        // reference still has the old radius.
                        filter = new GPUImageDilationFilter(((Integer) params[0]).intValue());
                    }
                } else if (!(filter instanceof GPUImageDirectionalSobelEdgeDetectionFilter)) {
                    if (filter instanceof GPUImageEmbossFilter) {
                        if (params.length > 0) {
                            ((GPUImageEmbossFilter) filter).setIntensity(((Float) params[0]).floatValue());
                        }
                    } else if (filter instanceof GPUImageExposureFilter) {
                        if (params.length > 0) {
                            ((GPUImageExposureFilter) filter).setExposure(((Float) params[0]).floatValue());
                        }
                    } else if (filter instanceof GPUImageFalseColorFilter) {
                        if (params.length >= 2) {
                            GPUImageFalseColorFilter gPUImageFalseColorFilter = (GPUImageFalseColorFilter) filter;
                            gPUImageFalseColorFilter.setFirstColor((float[]) params[0]);
                            gPUImageFalseColorFilter.setSecondColor((float[]) params[1]);
                        }
                    } else if (filter instanceof GPUImageGammaFilter) {
                        if (params.length > 0) {
                            ((GPUImageGammaFilter) filter).setGamma(((Float) params[0]).floatValue());
                        }
                    } else if (filter instanceof GPUImageGaussianBlurFilter) {
                        if (params.length > 0) {
                            ((GPUImageGaussianBlurFilter) filter).setBlurSize(((Float) params[0]).floatValue());
                        }
                    } else if (filter instanceof GPUImageGlassSphereFilter) {
                        // The radius, refractive index and center are replaced on the same
                        // instance, so a filter already attached elsewhere sees the new values
                        // through that shared object.
                        if (params.length >= 3) {
                            GPUImageGlassSphereFilter gPUImageGlassSphereFilter = (GPUImageGlassSphereFilter) filter;
                            gPUImageGlassSphereFilter.setRadius(((Float) params[0]).floatValue());
                            gPUImageGlassSphereFilter.setRefractiveIndex(((Float) params[1]).floatValue());
                            gPUImageGlassSphereFilter.setCenter((PointF) params[2]);
                        }
                    } else if (!(filter instanceof GPUImageGrayscaleFilter)) {
                        if (filter instanceof GPUImageHalftoneFilter) {
                            if (params.length > 0) {
                                ((GPUImageHalftoneFilter) filter).setFractionalWidthOfAPixel(((Float) params[0]).floatValue());
                            }
                        } else if (filter instanceof GPUImageHazeFilter) {
                            if (params.length >= 2) {
                                GPUImageHazeFilter gPUImageHazeFilter = (GPUImageHazeFilter) filter;
                                gPUImageHazeFilter.setDistance(((Float) params[0]).floatValue());
                                gPUImageHazeFilter.setSlope(((Float) params[1]).floatValue());
                            }
                        } else if (filter instanceof GPUImageHighlightShadowFilter) {
                            if (params.length >= 2) {
                                GPUImageHighlightShadowFilter gPUImageHighlightShadowFilter = (GPUImageHighlightShadowFilter) filter;
                                gPUImageHighlightShadowFilter.setShadows(((Float) params[0]).floatValue());
                                gPUImageHighlightShadowFilter.setHighlights(((Float) params[1]).floatValue());
                            }
                        } else if (filter instanceof GPUImageHueFilter) {
                            if (params.length > 0) {
                                ((GPUImageHueFilter) filter).setHue(((Float) params[0]).floatValue());
                            }
                        } else if (filter instanceof GPUImageKuwaharaFilter) {
                            // The Integer cast means the value for Kuwahara must be boxed as
                            // Integer; passing a Float here throws ClassCastException, as stated
                            // for creation.
                            if (params.length > 0) {
                                ((GPUImageKuwaharaFilter) filter).setRadius(((Integer) params[0]).intValue());
                            }
                        } else if (filter instanceof GPUImageLaplacianFilter) {
                            if (params.length > 0) {
                                ((GPUImageLaplacianFilter) filter).setLineSize(((Float) params[0]).floatValue());
                            }
                        } else if (!(filter instanceof GPUImageLuminanceFilter)) {
                            if (filter instanceof GPUImageLuminanceThresholdFilter) {
                                if (params.length > 0) {
                                    ((GPUImageLuminanceThresholdFilter) filter).setThreshold(((Float) params[0]).floatValue());
                                }
                            } else if (filter instanceof ColorIntensityFilter) {
                                // As in createFilterByName, the intensity is set from the first
                                // argument, and the color only when a second argument is present.
                                if (params.length > 0) {
                                    ColorIntensityFilter colorIntensityFilter = (ColorIntensityFilter) filter;
                                    colorIntensityFilter.setIntensity(((Float) params[0]).floatValue());
                                    if (params.length >= 2) colorIntensityFilter.setColor((float[]) params[1]);
                                }
                            } else if (filter instanceof GPUImageOpacityFilter) {
                                if (params.length > 0) {
                                    ((GPUImageOpacityFilter) filter).setOpacity(((Float) params[0]).floatValue());
                                }
                            } else if (filter instanceof GPUImagePixelationFilter) {
                                if (params.length > 0) {
                                    ((GPUImagePixelationFilter) filter).setPixel(((Float) params[0]).floatValue());
                                }
                            } else if (filter instanceof GPUImagePosterizeFilter) {
                                if (params.length > 0) {
                                    ((GPUImagePosterizeFilter) filter).setColorLevels(((Integer) params[0]).intValue());
                                }
                            } else if (filter instanceof GPUImageRGBDilationFilter) {
                                if (params.length > 0) {
                                    // Replacement again, as for GPUImageDilationFilter, so the
                                    // returned reference differs from the argument whenever a
                                    // radius is supplied.
                                    filter = new GPUImageRGBDilationFilter(((Integer) params[0]).intValue());
                                }
                            } else if (filter instanceof GPUImageRGBFilter) {
                                if (params.length >= 3) {
                                    GPUImageRGBFilter gPUImageRGBFilter = (GPUImageRGBFilter) filter;
                                    gPUImageRGBFilter.setRed(((Float) params[0]).floatValue());
                                    gPUImageRGBFilter.setGreen(((Float) params[1]).floatValue());
                                    gPUImageRGBFilter.setBlue(((Float) params[2]).floatValue());
                                }
                            } else if (filter instanceof GPUImageSaturationFilter) {
                                if (params.length > 0) {
                                    ((GPUImageSaturationFilter) filter).setSaturation(((Float) params[0]).floatValue());
                                }
                            } else if (filter instanceof GPUImageSepiaToneFilter) {
                                if (params.length > 0) {
                                    ((GPUImageSepiaToneFilter) filter).setIntensity(((Float) params[0]).floatValue());
                                }
                            } else if (filter instanceof GPUImageSharpenFilter) {
                                if (params.length > 0) {
                                    ((GPUImageSharpenFilter) filter).setSharpness(((Float) params[0]).floatValue());
                                }
                            } else if (!(filter instanceof GPUImageSketchFilter)) {
                                if (filter instanceof GPUImageSmoothToonFilter) {
                                    if (params.length >= 3) {
                                        GPUImageSmoothToonFilter gPUImageSmoothToonFilter = (GPUImageSmoothToonFilter) filter;
                                        gPUImageSmoothToonFilter.setBlurSize(((Float) params[0]).floatValue());
                                        gPUImageSmoothToonFilter.setThreshold(((Float) params[1]).floatValue());
                                        gPUImageSmoothToonFilter.setQuantizationLevels(((Float) params[2]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageSobelEdgeDetectionFilter) {
                                    if (params.length > 0) {
                                        ((GPUImageSobelEdgeDetectionFilter) filter).setLineSize(((Float) params[0]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageSobelThresholdFilter) {
                                    if (params.length >= 2) {
                                        GPUImageSobelThresholdFilter gPUImageSobelThresholdFilter = (GPUImageSobelThresholdFilter) filter;
                                        gPUImageSobelThresholdFilter.setLineSize(((Float) params[0]).floatValue());
                                        gPUImageSobelThresholdFilter.setThreshold(((Float) params[1]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageSolarizeFilter) {
                                    if (params.length > 0) {
                                        ((GPUImageSolarizeFilter) filter).setThreshold(((Float) params[0]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageSphereRefractionFilter) {
                                    if (params.length >= 3) {
                                        GPUImageSphereRefractionFilter gPUImageSphereRefractionFilter = (GPUImageSphereRefractionFilter) filter;
                                        gPUImageSphereRefractionFilter.setRadius(((Float) params[0]).floatValue());
                                        gPUImageSphereRefractionFilter.setRefractiveIndex(((Float) params[1]).floatValue());
                                        gPUImageSphereRefractionFilter.setCenter((PointF) params[2]);
                                    }
                                } else if (filter instanceof GPUImageSwirlFilter) {
                                    if (params.length >= 3) {
                                        GPUImageSwirlFilter gPUImageSwirlFilter = (GPUImageSwirlFilter) filter;
                                        gPUImageSwirlFilter.setRadius(((Float) params[0]).floatValue());
                                        gPUImageSwirlFilter.setAngle(((Float) params[1]).floatValue());
                                        gPUImageSwirlFilter.setCenter((PointF) params[2]);
                                    }
                                } else if (filter instanceof GPUImageThresholdEdgeDetectionFilter) {
                                    if (params.length >= 2) {
                                        GPUImageThresholdEdgeDetectionFilter gPUImageThresholdEdgeDetectionFilter = (GPUImageThresholdEdgeDetectionFilter) filter;
                                        gPUImageThresholdEdgeDetectionFilter.setLineSize(((Float) params[0]).floatValue());
                                        gPUImageThresholdEdgeDetectionFilter.setThreshold(((Float) params[1]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageToonFilter) {
                                    if (params.length >= 3) {
                                        GPUImageToonFilter gPUImageToonFilter = (GPUImageToonFilter) filter;
                                        gPUImageToonFilter.setLineSize(((Float) params[0]).floatValue());
                                        gPUImageToonFilter.setThreshold(((Float) params[1]).floatValue());
                                        gPUImageToonFilter.setQuantizationLevels(((Float) params[2]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageVibranceFilter) {
                                    if (params.length > 0) {
                                        ((GPUImageVibranceFilter) filter).setVibrance(((Float) params[0]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageVignetteFilter) {
                                    // Four arguments are required, as at creation; passing three
                                    // leaves start, end, color and center all unchanged.
                                    if (params.length >= 4) {
                                        GPUImageVignetteFilter gPUImageVignetteFilter = (GPUImageVignetteFilter) filter;
                                        gPUImageVignetteFilter.setVignetteStart(((Float) params[0]).floatValue());
                                        gPUImageVignetteFilter.setVignetteEnd(((Float) params[1]).floatValue());
                                        gPUImageVignetteFilter.setVignetteColor((float[]) params[2]);
                                        gPUImageVignetteFilter.setVignetteCenter((PointF) params[3]);
                                    }
                                } else if (filter instanceof GPUImageWeakPixelInclusionFilter) {
                                    if (params.length > 0) {
                                        ((GPUImageWeakPixelInclusionFilter) filter).setLineSize(((Float) params[0]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                                    if (params.length >= 2) {
                                        GPUImageWhiteBalanceFilter gPUImageWhiteBalanceFilter = (GPUImageWhiteBalanceFilter) filter;
                                        gPUImageWhiteBalanceFilter.setTemperature(((Float) params[0]).floatValue());
                                        gPUImageWhiteBalanceFilter.setTint(((Float) params[1]).floatValue());
                                    }
                                } else if (filter instanceof GPUImageZoomBlurFilter) {
                                    // The final tested type. Anything that reaches past this test
                                    // without a match keeps its current settings.
                                    if (params.length >= 2) {
                                        GPUImageZoomBlurFilter gPUImageZoomBlurFilter = (GPUImageZoomBlurFilter) filter;
                                        gPUImageZoomBlurFilter.setBlurSize(((Float) params[0]).floatValue());
                                        gPUImageZoomBlurFilter.setBlurCenter((PointF) params[1]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The result is the updated argument, a replacement dilation instance, or a new filter
        // built from filterClass.
        return filter;
    }

    // Mode 1 only sets up empty containers; any other mode builds the filters and loads json/filter.json
    public FilterManager(int mode) {
        // Any mode other than 1 takes the full path; getInstance passes 0.
        if (mode != 1) {
            // All 49 filters are created with library defaults, in the same order as the name
            // branches of createFilterByName.
            this.filterArray = new GPUImageFilter[]{
                    new GPUImageBilateralBlurFilter(),
                    new GPUImageBoxBlurFilter(),
                    new GPUImageBrightnessFilter(),
                    new GPUImageBulgeDistortionFilter(),
                    new GPUImageCGAColorspaceFilter(),
                    new GPUImageColorBalanceFilter(),
                    new GPUImageColorInvertFilter(),
                    new GPUImageContrastFilter(),
                    new GPUImageCrosshatchFilter(),
                    new GPUImageDilationFilter(),
                    new GPUImageDirectionalSobelEdgeDetectionFilter(),
                    new GPUImageEmbossFilter(),
                    new GPUImageExposureFilter(),
                    new GPUImageFalseColorFilter(),
                    new GPUImageGammaFilter(),
                    new GPUImageGaussianBlurFilter(),
                    new GPUImageGlassSphereFilter(),
                    new GPUImageGrayscaleFilter(),
                    new GPUImageHalftoneFilter(),
                    new GPUImageHazeFilter(),
                    new GPUImageHighlightShadowFilter(),
                    new GPUImageHueFilter(),
                    new GPUImageKuwaharaFilter(),
                    new GPUImageLaplacianFilter(),
                    new GPUImageLuminanceFilter(),
                    new GPUImageLuminanceThresholdFilter(),
                    new ColorIntensityFilter(),
                    new GPUImageOpacityFilter(),
                    new GPUImagePixelationFilter(),
                    new GPUImagePosterizeFilter(),
                    new GPUImageRGBDilationFilter(),
                    new GPUImageRGBFilter(),
                    new GPUImageSaturationFilter(),
                    new GPUImageSepiaToneFilter(),
                    new GPUImageSharpenFilter(),
                    new GPUImageSketchFilter(),
                    new GPUImageSmoothToonFilter(),
                    new GPUImageSobelEdgeDetectionFilter(),
                    new GPUImageSobelThresholdFilter(),
                    new GPUImageSolarizeFilter(),
                    new GPUImageSphereRefractionFilter(),
                    new GPUImageSwirlFilter(),
                    new GPUImageThresholdEdgeDetectionFilter(),
                    new GPUImageToonFilter(),
                    new GPUImageVibranceFilter(),
                    new GPUImageVignetteFilter(),
                    new GPUImageWeakPixelInclusionFilter(),
                    new GPUImageWhiteBalanceFilter(),
                    new GPUImageZoomBlurFilter()};
            // BaseApp.instance must already be set when this runs, because both the GPUImage and
            // the asset read below go through it.
            this.gpuImage = new GPUImage(BaseApp.instance.getApplicationContext());
            Gson gson = new Gson();
            // Starts empty and stays empty if reading fails, and an empty string skips parsing
            // altogether.
            String json = "";
            try {
                // A missing asset throws IOException. The catch below only prints it, which leaves
                // json empty and filtersBean null.
                InputStream open = BaseApp.instance.getAssets().open("json/filter.json");
                byte[] readInputStream;
                if (open == null) {
                    readInputStream = null;
                } else {
                    ByteArrayOutputStream outputStream;
                    try {
                        outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int read;
                        // Copies in 8192-byte chunks until read returns -1 at end of stream. Each
                        // write copies only the bytes just read, so a short final chunk adds no
                        // stale buffer contents.
                        while ((read = open.read(buffer, 0, 8192)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        outputStream = null;
                    } finally {
                        try {
                            // Runs in finally, so the asset stream is closed whether copying
                            // succeeds or fails. A failure during close is only printed.
                            open.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    readInputStream = outputStream.toByteArray();
                }
                if (readInputStream != null) {
                    // new String(byte[]) decodes with the platform default charset, which on
                    // Android is UTF-8.
                    json = new String(readInputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // TextUtils.isEmpty is true for both null and empty strings, so a missing or zero-byte
            // asset leaves filtersBean null without any parsing.
            if (!TextUtils.isEmpty(json)) {
                StringReader reader = new StringReader(json);
                JsonReader jsonReader = new JsonReader(reader);
                // Saves the reader's current leniency so the finally block can restore it after
                // the lenient parse.
                boolean lenient = jsonReader.isLenient();
                // Lenient mode lets the reader accept relaxed JSON, such as comments, unquoted
                // names and single-quoted strings.
                jsonReader.setLenient(true);
                Object result = null;
                // Starts as true, so an EOFException thrown by the first peek, which means there
                // was no token at all, counts as an empty document and leaves result null.
                boolean isEmptyDocument = true;
                try {
                    // peek reads ahead to the first token without consuming it. On input that
                    // holds only whitespace it throws EOFException while isEmptyDocument is still
                    // true.
                    jsonReader.peek();
                    // From here on, an EOFException means the input ended partway through a value.
                    // The catch below wraps it in JsonSyntaxException instead of ignoring it.
                    isEmptyDocument = false;
                    // The adapter reads exactly one FiltersBean value from the reader. A top-level
                    // JSON null gives a null result, which the trailing check below then skips.
                    result = gson.getAdapter(TypeToken.get(FiltersBean.class)).read(jsonReader);
                } catch (EOFException e) {
                    // an empty document yields null, a truncated one is an error
                    if (!isEmptyDocument) {
                        throw new JsonSyntaxException(e);
                    }
                } catch (IllegalStateException e) {
                    // Reader failures are rethrown as JsonSyntaxException, which is unchecked, so
                    // they escape the constructor and getInstance without a throws clause and
                    // leave the singleton unset.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                } catch (AssertionError e) {
                    // An AssertionError raised inside the adapter is rethrown with a prefixed
                    // message, and the original error is kept as its cause.
                    AssertionError error = new AssertionError("AssertionError (GSON 2.9.0): " + e.getMessage());
                    error.initCause(e);
                    throw error;
                } finally {
                    // This puts back the leniency saved before parsing. It runs on every
                    // exit path, including the rethrows above.
                    jsonReader.setLenient(lenient);
                }
                // The trailing-content check runs only when a value was read; a null result skips
                // it.
                if (result != null) {
                    try {
                        // After a successful parse, any token other than END_DOCUMENT is treated as content
                        // left after the first value. That content makes the whole load fail
                        // instead of being silently dropped.
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        // A malformed token after the value is reported as JsonSyntaxException
                        // too, so every parse failure surfaces as the same unchecked type.
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                // The cast holds because the adapter was obtained for FiltersBean, and a null
                // result passes through unchanged and leaves the field null.
                this.filtersBean = (FiltersBean) result;
            }
        } else {
            // Mode 1: each of the four fields gets an empty collection, and no filters, GPUImage
            // or asset parsing are created. The types differ from those set in mode 0, so code
            // that reads these Object fields has to check which kind it holds before casting.
            this.filtersBean = new ArrayMap<>();
            this.favouriteFilters = new SparseArray<>();
            this.gpuImage = new LongSparseArray<>();
            this.filterArray = new ArrayMap<>();
        }
    }
}
