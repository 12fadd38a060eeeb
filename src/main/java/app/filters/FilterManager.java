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
    public static FilterManager instance;

    /**
     * These fields are typed Object because mode 1 stores different container types in them than
     * the other modes do. Readers must cast according to the mode that built the instance.
     */
    public Object filterArray;
    public Object filtersBean;
    public Object favouriteFilters;
    public Object gpuImage;

    /**
     * The instance is created lazily with mode 0, so it gets the full filter list and the parsed
     * JSON.
     */
    public static FilterManager getInstance() {
        // The check outside the lock skips locking once the instance exists. The check inside
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    instance = new FilterManager(0);
                }
            }
        }
        return instance;
    }

    /**
     * Maps a slider value to RGB components in 0..1. A value of 0 gives white and 361 gives black.
     * Any other value uses hue 361 - f at full saturation and brightness. For example, f = 241
     * gives hue 120, which is pure green, {0, 1, 0}, and f = 301 gives hue 60, which is yellow,
     * {1, 1, 0}.
     */
    public final float[] hueToRgb(float f) {
        int HSVToColor;
        DebugLog.log("val ", f);
        if (f == 0.0f) {
            HSVToColor = Color.WHITE;
        } else if (f == 361.0f) {
            HSVToColor = Color.BLACK;
        } else {
            HSVToColor = Color.HSVToColor(new float[]{361.0f - f, 1.0f, 1.0f});
        }
        // Dividing by 255 scales each 0..255 channel into the 0..1 range that the filters' color
        // arrays take. For example, 255 becomes 1.0 and 51 becomes 0.2.
        return new float[]{android.graphics.Color.red(HSVToColor) / 255f, Color.green(HSVToColor) / 255f, Color.blue(HSVToColor) / 255f};
    }

    /**
     * Turns a bean into a filter. Each range entry becomes one positional argument, in list order.
     * That order must match the order the setters in createFilterByName read them, for example
     * radius, then scale, then center for the bulge filter.
     */
    public final GPUImageFilter createFilterFromBean(FilterBean filterBean) {
        String filterClass;
        if (filterBean.getFilterRange() != null) {
            Object[] objArr = new Object[filterBean.getFilterRange().size()];
            int i = 0;
            // The argument array always has one slot per range entry, even for skipped entries, so
            // later arguments stay at their own index.
            while (i < filterBean.getFilterRange().size()) {
                FilterRangeBean filterRangeBean = filterBean.getFilterRange().get(i);
                String valType = filterRangeBean.getValType();
                // This sentinel matches no case in the second switch, so an unknown valType leaves
                // its slot null. A null valType throws NullPointerException from the string
                // switch.
                char c = '\uffff';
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
                        // A float range must have exactly three entries, and only the middle one
                        // is used. For example, [0, 0.5, 1] gives 0.5. Any other length leaves the
                        // slot null.
                        if (filterRangeBean.getRange().size() == 3) {
                            objArr[i] = Float.valueOf(filterRangeBean.getRange().get(1).floatValue());
                            break;
                        } else {
                            break;
                        }
                    case 1:
                        // A float[] range must be three triples, nine entries in all. The middle
                        // of each triple, at indexes 1, 4 and 7, becomes one component. For
                        // example, [0,0.2,1, 0,0.5,1, 0,0.8,1] gives {0.2, 0.5, 0.8}.
                        if (filterRangeBean.getRange().size() == 9) {
                            objArr[i] = new float[]{filterRangeBean.getRange().get(1).floatValue(), filterRangeBean.getRange().get(4).floatValue(), filterRangeBean.getRange().get(7).floatValue()};
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        // The int case uses the same three-entry layout as float. intValue() drops
                        // any fraction, so a middle entry of 2.7 becomes 2.
                        if (filterRangeBean.getRange().size() == 3) {
                            objArr[i] = Integer.valueOf(filterRangeBean.getRange().get(1).intValue());
                            break;
                        } else {
                            break;
                        }
                    case 3:
                        // A PointF range must have exactly four entries. Entries 1 and 2 become x
                        // and y. For example, [0, 0.5, 0.5, 1] gives the point (0.5, 0.5).
                        if (filterRangeBean.getRange().size() == 4) {
                            PointF pointF = new PointF();
                            pointF.x = filterRangeBean.getRange().get(1).floatValue();
                            pointF.y = filterRangeBean.getRange().get(2).floatValue();
                            objArr[i] = pointF;
                            break;
                        } else {
                            break;
                        }
                }
                i++;
            }
            filterClass = filterBean.getFilterClass();
            return createFilterByName(filterClass, objArr);
        }
        // With no range list, the filter is built with no arguments, so it keeps the library's
        // default parameters.
        filterClass = filterBean.getFilterClass();
        return createFilterByName(filterClass);
    }

    /**
     * Picks the filter by exact simple class name. str must not be null, because equals is called
     * on it. Each argument must have exactly the type its setter casts to: a Float, an Integer, a
     * float[] or a PointF. For example, an Integer where a Float is expected throws
     * ClassCastException.
     */
    public final GPUImageFilter createFilterByName(String str, Object... objArr) {
        if (str.equals("GPUImageBilateralBlurFilter")) {
            GPUImageBilateralBlurFilter gPUImageBilateralBlurFilter = new GPUImageBilateralBlurFilter();
            if (objArr.length > 0) {
                gPUImageBilateralBlurFilter.setDistanceNormalizationFactor(((Float) objArr[0]).floatValue());
            }
            return gPUImageBilateralBlurFilter;
        }
        if (str.equals("GPUImageBoxBlurFilter")) {
            GPUImageBoxBlurFilter gPUImageBoxBlurFilter = new GPUImageBoxBlurFilter();
            if (objArr.length > 0) {
                gPUImageBoxBlurFilter.setBlurSize(((Float) objArr[0]).floatValue());
            }
            return gPUImageBoxBlurFilter;
        }
        if (str.equals("GPUImageBrightnessFilter")) {
            GPUImageBrightnessFilter gPUImageBrightnessFilter = new GPUImageBrightnessFilter();
            if (objArr.length > 0) {
                gPUImageBrightnessFilter.setBrightness(((Float) objArr[0]).floatValue());
            }
            return gPUImageBrightnessFilter;
        }
        if (str.equals("GPUImageBulgeDistortionFilter")) {
            GPUImageBulgeDistortionFilter gPUImageBulgeDistortionFilter = new GPUImageBulgeDistortionFilter();
            // Multi-argument filters apply their setters only when all of their arguments are
            // present. With fewer, the filter keeps its defaults.
            if (objArr.length >= 3) {
                gPUImageBulgeDistortionFilter.setRadius(((Float) objArr[0]).floatValue());
                gPUImageBulgeDistortionFilter.setScale(((Float) objArr[1]).floatValue());
                gPUImageBulgeDistortionFilter.setCenter((PointF) objArr[2]);
            }
            return gPUImageBulgeDistortionFilter;
        }
        if (str.equals("GPUImageCGAColorspaceFilter")) {
            return new GPUImageCGAColorspaceFilter();
        }
        if (str.equals("GPUImageColorBalanceFilter")) {
            GPUImageColorBalanceFilter gPUImageColorBalanceFilter = new GPUImageColorBalanceFilter();
            if (objArr.length >= 3) {
                gPUImageColorBalanceFilter.setShowdows((float[]) objArr[0]);
                gPUImageColorBalanceFilter.setMidtones((float[]) objArr[1]);
                gPUImageColorBalanceFilter.setHighlights((float[]) objArr[2]);
            }
            return gPUImageColorBalanceFilter;
        }
        if (str.equals("GPUImageColorInvertFilter")) {
            return new GPUImageColorInvertFilter();
        }
        if (str.equals("GPUImageContrastFilter")) {
            GPUImageContrastFilter gPUImageContrastFilter = new GPUImageContrastFilter();
            if (objArr.length > 0) {
                gPUImageContrastFilter.setContrast(((Float) objArr[0]).floatValue());
            }
            return gPUImageContrastFilter;
        }
        if (str.equals("GPUImageCrosshatchFilter")) {
            GPUImageCrosshatchFilter gPUImageCrosshatchFilter = new GPUImageCrosshatchFilter();
            if (objArr.length >= 2) {
                // This reads two arguments, spacing then line width, both Float.
                gPUImageCrosshatchFilter.setCrossHatchSpacing(((Float) objArr[0]).floatValue());
                gPUImageCrosshatchFilter.setLineWidth(((Float) objArr[1]).floatValue());
            }
            return gPUImageCrosshatchFilter;
        }
        if (str.equals("GPUImageDilationFilter")) {
            GPUImageDilationFilter gPUImageDilationFilter = new GPUImageDilationFilter();
            // The radius can only be given to the constructor, so a second instance is built and
            // the default one made just above is discarded whenever an argument is present.
            return objArr.length > 0 ? new GPUImageDilationFilter(((Integer) objArr[0]).intValue()) : gPUImageDilationFilter;
        }
        if (str.equals("GPUImageDirectionalSobelEdgeDetectionFilter")) {
            return new GPUImageDirectionalSobelEdgeDetectionFilter();
        }
        if (str.equals("GPUImageEmbossFilter")) {
            GPUImageEmbossFilter gPUImageEmbossFilter = new GPUImageEmbossFilter();
            if (objArr.length > 0) {
                gPUImageEmbossFilter.setIntensity(((Float) objArr[0]).floatValue());
            }
            return gPUImageEmbossFilter;
        }
        if (str.equals("GPUImageExposureFilter")) {
            GPUImageExposureFilter gPUImageExposureFilter = new GPUImageExposureFilter();
            if (objArr.length > 0) {
                gPUImageExposureFilter.setExposure(((Float) objArr[0]).floatValue());
            }
            return gPUImageExposureFilter;
        }
        if (str.equals("GPUImageFalseColorFilter")) {
            GPUImageFalseColorFilter gPUImageFalseColorFilter = new GPUImageFalseColorFilter();
            if (objArr.length >= 2) {
                gPUImageFalseColorFilter.setFirstColor((float[]) objArr[0]);
                gPUImageFalseColorFilter.setSecondColor((float[]) objArr[1]);
            }
            return gPUImageFalseColorFilter;
        }
        if (str.equals("GPUImageGammaFilter")) {
            GPUImageGammaFilter gPUImageGammaFilter = new GPUImageGammaFilter();
            if (objArr.length > 0) {
                gPUImageGammaFilter.setGamma(((Float) objArr[0]).floatValue());
            }
            return gPUImageGammaFilter;
        }
        if (str.equals("GPUImageGaussianBlurFilter")) {
            GPUImageGaussianBlurFilter gPUImageGaussianBlurFilter = new GPUImageGaussianBlurFilter();
            if (objArr.length > 0) {
                gPUImageGaussianBlurFilter.setBlurSize(((Float) objArr[0]).floatValue());
            }
            return gPUImageGaussianBlurFilter;
        }
        if (str.equals("GPUImageGlassSphereFilter")) {
            GPUImageGlassSphereFilter gPUImageGlassSphereFilter = new GPUImageGlassSphereFilter();
            if (objArr.length >= 3) {
                gPUImageGlassSphereFilter.setRadius(((Float) objArr[0]).floatValue());
                gPUImageGlassSphereFilter.setRefractiveIndex(((Float) objArr[1]).floatValue());
                gPUImageGlassSphereFilter.setCenter((PointF) objArr[2]);
            }
            return gPUImageGlassSphereFilter;
        }
        if (str.equals("GPUImageGrayscaleFilter")) {
            return new GPUImageGrayscaleFilter();
        }
        if (str.equals("GPUImageHalftoneFilter")) {
            GPUImageHalftoneFilter gPUImageHalftoneFilter = new GPUImageHalftoneFilter();
            if (objArr.length > 0) {
                gPUImageHalftoneFilter.setFractionalWidthOfAPixel(((Float) objArr[0]).floatValue());
            }
            return gPUImageHalftoneFilter;
        }
        if (str.equals("GPUImageHazeFilter")) {
            GPUImageHazeFilter gPUImageHazeFilter = new GPUImageHazeFilter();
            if (objArr.length >= 2) {
                // This reads two arguments, distance then slope.
                gPUImageHazeFilter.setDistance(((Float) objArr[0]).floatValue());
                gPUImageHazeFilter.setSlope(((Float) objArr[1]).floatValue());
            }
            return gPUImageHazeFilter;
        }
        if (str.equals("GPUImageHighlightShadowFilter")) {
            GPUImageHighlightShadowFilter gPUImageHighlightShadowFilter = new GPUImageHighlightShadowFilter();
            if (objArr.length >= 2) {
                // This reads two arguments, shadows then highlights.
                gPUImageHighlightShadowFilter.setShadows(((Float) objArr[0]).floatValue());
                gPUImageHighlightShadowFilter.setHighlights(((Float) objArr[1]).floatValue());
            }
            return gPUImageHighlightShadowFilter;
        }
        if (str.equals("GPUImageHueFilter")) {
            GPUImageHueFilter gPUImageHueFilter = new GPUImageHueFilter();
            if (objArr.length > 0) {
                gPUImageHueFilter.setHue(((Float) objArr[0]).floatValue());
            }
            return gPUImageHueFilter;
        }
        if (str.equals("GPUImageKuwaharaFilter")) {
            GPUImageKuwaharaFilter gPUImageKuwaharaFilter = new GPUImageKuwaharaFilter();
            if (objArr.length > 0) {
                gPUImageKuwaharaFilter.setRadius(((Integer) objArr[0]).intValue());
            }
            return gPUImageKuwaharaFilter;
        }
        if (str.equals("GPUImageLaplacianFilter")) {
            GPUImageLaplacianFilter gPUImageLaplacianFilter = new GPUImageLaplacianFilter();
            if (objArr.length > 0) {
                gPUImageLaplacianFilter.setLineSize(((Float) objArr[0]).floatValue());
            }
            return gPUImageLaplacianFilter;
        }
        if (str.equals("GPUImageLuminanceFilter")) {
            return new GPUImageLuminanceFilter();
        }
        if (str.equals("GPUImageLuminanceThresholdFilter")) {
            GPUImageLuminanceThresholdFilter gPUImageLuminanceThresholdFilter = new GPUImageLuminanceThresholdFilter();
            if (objArr.length > 0) {
                gPUImageLuminanceThresholdFilter.setThreshold(((Float) objArr[0]).floatValue());
            }
            return gPUImageLuminanceThresholdFilter;
        }
        // This filter is matched by its class's simple name, not a literal. Renaming the class
        // changes the name the JSON must use.
        if (str.equals(ColorIntensityFilter.class.getSimpleName())) {
            ColorIntensityFilter HSBFilter = new ColorIntensityFilter();
            if (objArr.length > 0) {
                // This reads up to two arguments: a Float intensity, then a float[] color.
                HSBFilter.setIntensity(((Float) objArr[0]).floatValue());
                if (objArr.length >= 2) HSBFilter.setColor((float[]) objArr[1]);
            }
            return HSBFilter;
        }
        if (str.equals("GPUImageOpacityFilter")) {
            GPUImageOpacityFilter gPUImageOpacityFilter = new GPUImageOpacityFilter();
            if (objArr.length > 0) {
                gPUImageOpacityFilter.setOpacity(((Float) objArr[0]).floatValue());
            }
            return gPUImageOpacityFilter;
        }
        if (str.equals("GPUImagePixelationFilter")) {
            GPUImagePixelationFilter gPUImagePixelationFilter = new GPUImagePixelationFilter();
            if (objArr.length > 0) {
                gPUImagePixelationFilter.setPixel(((Float) objArr[0]).floatValue());
            }
            return gPUImagePixelationFilter;
        }
        if (str.equals("GPUImagePosterizeFilter")) {
            GPUImagePosterizeFilter gPUImagePosterizeFilter = new GPUImagePosterizeFilter();
            if (objArr.length > 0) {
                gPUImagePosterizeFilter.setColorLevels(((Integer) objArr[0]).intValue());
            }
            return gPUImagePosterizeFilter;
        }
        if (str.equals("GPUImageRGBDilationFilter")) {
            GPUImageRGBDilationFilter gPUImageRGBDilationFilter = new GPUImageRGBDilationFilter();
            // As with dilation, the radius goes through the constructor, so passing an argument
            // returns a new instance rather than the one created first.
            return objArr.length > 0 ? new GPUImageRGBDilationFilter(((Integer) objArr[0]).intValue()) : gPUImageRGBDilationFilter;
        }
        if (str.equals("GPUImageRGBFilter")) {
            GPUImageRGBFilter gPUImageRGBFilter = new GPUImageRGBFilter();
            if (objArr.length >= 3) {
                gPUImageRGBFilter.setRed(((Float) objArr[0]).floatValue());
                gPUImageRGBFilter.setGreen(((Float) objArr[1]).floatValue());
                gPUImageRGBFilter.setBlue(((Float) objArr[2]).floatValue());
            }
            return gPUImageRGBFilter;
        }
        if (str.equals("GPUImageSaturationFilter")) {
            GPUImageSaturationFilter gPUImageSaturationFilter = new GPUImageSaturationFilter();
            if (objArr.length > 0) {
                gPUImageSaturationFilter.setSaturation(((Float) objArr[0]).floatValue());
            }
            return gPUImageSaturationFilter;
        }
        if (str.equals("GPUImageSepiaToneFilter")) {
            GPUImageSepiaToneFilter gPUImageSepiaToneFilter = new GPUImageSepiaToneFilter();
            if (objArr.length > 0) {
                gPUImageSepiaToneFilter.setIntensity(((Float) objArr[0]).floatValue());
            }
            return gPUImageSepiaToneFilter;
        }
        if (str.equals("GPUImageSharpenFilter")) {
            GPUImageSharpenFilter gPUImageSharpenFilter = new GPUImageSharpenFilter();
            if (objArr.length > 0) {
                gPUImageSharpenFilter.setSharpness(((Float) objArr[0]).floatValue());
            }
            return gPUImageSharpenFilter;
        }
        if (str.equals("GPUImageSketchFilter")) {
            return new GPUImageSketchFilter();
        }
        if (str.equals("GPUImageSmoothToonFilter")) {
            GPUImageSmoothToonFilter gPUImageSmoothToonFilter = new GPUImageSmoothToonFilter();
            if (objArr.length >= 3) {
                gPUImageSmoothToonFilter.setBlurSize(((Float) objArr[0]).floatValue());
                gPUImageSmoothToonFilter.setThreshold(((Float) objArr[1]).floatValue());
                gPUImageSmoothToonFilter.setQuantizationLevels(((Float) objArr[2]).floatValue());
            }
            return gPUImageSmoothToonFilter;
        }
        if (str.equals("GPUImageSobelEdgeDetectionFilter")) {
            GPUImageSobelEdgeDetectionFilter gPUImageSobelEdgeDetectionFilter = new GPUImageSobelEdgeDetectionFilter();
            if (objArr.length > 0) {
                gPUImageSobelEdgeDetectionFilter.setLineSize(((Float) objArr[0]).floatValue());
            }
            return gPUImageSobelEdgeDetectionFilter;
        }
        if (str.equals("GPUImageSobelThresholdFilter")) {
            GPUImageSobelThresholdFilter gPUImageSobelThresholdFilter = new GPUImageSobelThresholdFilter();
            if (objArr.length >= 2) {
                gPUImageSobelThresholdFilter.setLineSize(((Float) objArr[0]).floatValue());
                gPUImageSobelThresholdFilter.setThreshold(((Float) objArr[1]).floatValue());
            }
            return gPUImageSobelThresholdFilter;
        }
        if (str.equals("GPUImageSolarizeFilter")) {
            GPUImageSolarizeFilter gPUImageSolarizeFilter = new GPUImageSolarizeFilter();
            if (objArr.length > 0) {
                gPUImageSolarizeFilter.setThreshold(((Float) objArr[0]).floatValue());
            }
            return gPUImageSolarizeFilter;
        }
        if (str.equals("GPUImageSphereRefractionFilter")) {
            GPUImageSphereRefractionFilter gPUImageSphereRefractionFilter = new GPUImageSphereRefractionFilter();
            if (objArr.length >= 3) {
                gPUImageSphereRefractionFilter.setRadius(((Float) objArr[0]).floatValue());
                gPUImageSphereRefractionFilter.setRefractiveIndex(((Float) objArr[1]).floatValue());
                gPUImageSphereRefractionFilter.setCenter((PointF) objArr[2]);
            }
            return gPUImageSphereRefractionFilter;
        }
        if (str.equals("GPUImageSwirlFilter")) {
            GPUImageSwirlFilter gPUImageSwirlFilter = new GPUImageSwirlFilter();
            if (objArr.length >= 3) {
                gPUImageSwirlFilter.setRadius(((Float) objArr[0]).floatValue());
                gPUImageSwirlFilter.setAngle(((Float) objArr[1]).floatValue());
                gPUImageSwirlFilter.setCenter((PointF) objArr[2]);
            }
            return gPUImageSwirlFilter;
        }
        if (str.equals("GPUImageThresholdEdgeDetectionFilter")) {
            GPUImageThresholdEdgeDetectionFilter gPUImageThresholdEdgeDetectionFilter = new GPUImageThresholdEdgeDetectionFilter();
            if (objArr.length >= 2) {
                gPUImageThresholdEdgeDetectionFilter.setLineSize(((Float) objArr[0]).floatValue());
                gPUImageThresholdEdgeDetectionFilter.setThreshold(((Float) objArr[1]).floatValue());
            }
            return gPUImageThresholdEdgeDetectionFilter;
        }
        if (str.equals("GPUImageToonFilter")) {
            GPUImageToonFilter gPUImageToonFilter = new GPUImageToonFilter();
            if (objArr.length >= 3) {
                gPUImageToonFilter.setLineSize(((Float) objArr[0]).floatValue());
                gPUImageToonFilter.setThreshold(((Float) objArr[1]).floatValue());
                gPUImageToonFilter.setQuantizationLevels(((Float) objArr[2]).floatValue());
            }
            return gPUImageToonFilter;
        }
        if (str.equals("GPUImageVibranceFilter")) {
            GPUImageVibranceFilter gPUImageVibranceFilter = new GPUImageVibranceFilter();
            if (objArr.length > 0) {
                gPUImageVibranceFilter.setVibrance(((Float) objArr[0]).floatValue());
            }
            return gPUImageVibranceFilter;
        }
        if (str.equals("GPUImageVignetteFilter")) {
            GPUImageVignetteFilter gPUImageVignetteFilter = new GPUImageVignetteFilter();
            if (objArr.length >= 4) {
                gPUImageVignetteFilter.setVignetteStart(((Float) objArr[0]).floatValue());
                gPUImageVignetteFilter.setVignetteEnd(((Float) objArr[1]).floatValue());
                gPUImageVignetteFilter.setVignetteColor((float[]) objArr[2]);
                gPUImageVignetteFilter.setVignetteCenter((PointF) objArr[3]);
            }
            return gPUImageVignetteFilter;
        }
        if (str.equals("GPUImageWeakPixelInclusionFilter")) {
            GPUImageWeakPixelInclusionFilter gPUImageWeakPixelInclusionFilter = new GPUImageWeakPixelInclusionFilter();
            if (objArr.length > 0) {
                gPUImageWeakPixelInclusionFilter.setLineSize(((Float) objArr[0]).floatValue());
            }
            return gPUImageWeakPixelInclusionFilter;
        }
        if (str.equals("GPUImageWhiteBalanceFilter")) {
            GPUImageWhiteBalanceFilter gPUImageWhiteBalanceFilter = new GPUImageWhiteBalanceFilter();
            if (objArr.length >= 2) {
                gPUImageWhiteBalanceFilter.setTemperature(((Float) objArr[0]).floatValue());
                gPUImageWhiteBalanceFilter.setTint(((Float) objArr[1]).floatValue());
            }
            return gPUImageWhiteBalanceFilter;
        }
        // Any name not listed above, including a misspelled one, yields a plain GPUImageFilter,
        // which draws the image unchanged.
        if (!str.equals("GPUImageZoomBlurFilter")) {
            return new GPUImageFilter();
        }
        GPUImageZoomBlurFilter gPUImageZoomBlurFilter = new GPUImageZoomBlurFilter();
        if (objArr.length >= 2) {
            gPUImageZoomBlurFilter.setBlurSize(((Float) objArr[0]).floatValue());
            gPUImageZoomBlurFilter.setBlurCenter((PointF) objArr[1]);
        }
        return gPUImageZoomBlurFilter;
    }

    /**
     * Updates an existing filter in place according to its runtime type. The name is used only
     * when the filter is null, in which case a new one is built from it. Types that take no
     * parameters, and types not listed, are returned unchanged.
     */
    public final GPUImageFilter applyFilterParams(GPUImageFilter gPUImageFilter, String str, Object... objArr) {
        if (gPUImageFilter == null) {
            gPUImageFilter = createFilterByName(str, objArr);
        } else if (gPUImageFilter instanceof GPUImageBilateralBlurFilter) {
            if (objArr.length > 0) {
                ((GPUImageBilateralBlurFilter) gPUImageFilter).setDistanceNormalizationFactor(((Float) objArr[0]).floatValue());
            }
        } else if (gPUImageFilter instanceof GPUImageBoxBlurFilter) {
            if (objArr.length > 0) {
                ((GPUImageBoxBlurFilter) gPUImageFilter).setBlurSize(((Float) objArr[0]).floatValue());
            }
        } else if (gPUImageFilter instanceof GPUImageBrightnessFilter) {
            if (objArr.length > 0) {
                ((GPUImageBrightnessFilter) gPUImageFilter).setBrightness(((Float) objArr[0]).floatValue());
            }
        } else if (gPUImageFilter instanceof GPUImageBulgeDistortionFilter) {
            if (objArr.length >= 3) {
                GPUImageBulgeDistortionFilter gPUImageBulgeDistortionFilter = (GPUImageBulgeDistortionFilter) gPUImageFilter;
                gPUImageBulgeDistortionFilter.setRadius(((Float) objArr[0]).floatValue());
                gPUImageBulgeDistortionFilter.setScale(((Float) objArr[1]).floatValue());
                gPUImageBulgeDistortionFilter.setCenter((PointF) objArr[2]);
            }
        } else if (!(gPUImageFilter instanceof GPUImageCGAColorspaceFilter)) {
            if (gPUImageFilter instanceof GPUImageColorBalanceFilter) {
                if (objArr.length >= 3) {
                    GPUImageColorBalanceFilter gPUImageColorBalanceFilter = (GPUImageColorBalanceFilter) gPUImageFilter;
                    gPUImageColorBalanceFilter.setShowdows((float[]) objArr[0]);
                    gPUImageColorBalanceFilter.setMidtones((float[]) objArr[1]);
                    gPUImageColorBalanceFilter.setHighlights((float[]) objArr[2]);
                }
            } else if (!(gPUImageFilter instanceof GPUImageColorInvertFilter)) {
                if (gPUImageFilter instanceof GPUImageContrastFilter) {
                    if (objArr.length > 0) {
                        ((GPUImageContrastFilter) gPUImageFilter).setContrast(((Float) objArr[0]).floatValue());
                    }
                } else if (gPUImageFilter instanceof GPUImageCrosshatchFilter) {
                    if (objArr.length >= 2) {
                        GPUImageCrosshatchFilter gPUImageCrosshatchFilter = (GPUImageCrosshatchFilter) gPUImageFilter;
                        gPUImageCrosshatchFilter.setCrossHatchSpacing(((Float) objArr[0]).floatValue());
                        gPUImageCrosshatchFilter.setLineWidth(((Float) objArr[1]).floatValue());
                    }
                } else if (gPUImageFilter instanceof GPUImageDilationFilter) {
                    if (objArr.length > 0) {
                        // This builds a new instance instead of updating the passed one, since the
                        // radius is set only through the constructor. Callers must keep the
                        // returned filter; the one they passed in keeps its old radius.
                        gPUImageFilter = new GPUImageDilationFilter(((Integer) objArr[0]).intValue());
                    }
                } else if (!(gPUImageFilter instanceof GPUImageDirectionalSobelEdgeDetectionFilter)) {
                    if (gPUImageFilter instanceof GPUImageEmbossFilter) {
                        if (objArr.length > 0) {
                            ((GPUImageEmbossFilter) gPUImageFilter).setIntensity(((Float) objArr[0]).floatValue());
                        }
                    } else if (gPUImageFilter instanceof GPUImageExposureFilter) {
                        if (objArr.length > 0) {
                            ((GPUImageExposureFilter) gPUImageFilter).setExposure(((Float) objArr[0]).floatValue());
                        }
                    } else if (gPUImageFilter instanceof GPUImageFalseColorFilter) {
                        if (objArr.length >= 2) {
                            GPUImageFalseColorFilter gPUImageFalseColorFilter = (GPUImageFalseColorFilter) gPUImageFilter;
                            gPUImageFalseColorFilter.setFirstColor((float[]) objArr[0]);
                            gPUImageFalseColorFilter.setSecondColor((float[]) objArr[1]);
                        }
                    } else if (gPUImageFilter instanceof GPUImageGammaFilter) {
                        if (objArr.length > 0) {
                            ((GPUImageGammaFilter) gPUImageFilter).setGamma(((Float) objArr[0]).floatValue());
                        }
                    } else if (gPUImageFilter instanceof GPUImageGaussianBlurFilter) {
                        if (objArr.length > 0) {
                            ((GPUImageGaussianBlurFilter) gPUImageFilter).setBlurSize(((Float) objArr[0]).floatValue());
                        }
                    } else if (gPUImageFilter instanceof GPUImageGlassSphereFilter) {
                        if (objArr.length >= 3) {
                            GPUImageGlassSphereFilter gPUImageGlassSphereFilter = (GPUImageGlassSphereFilter) gPUImageFilter;
                            gPUImageGlassSphereFilter.setRadius(((Float) objArr[0]).floatValue());
                            gPUImageGlassSphereFilter.setRefractiveIndex(((Float) objArr[1]).floatValue());
                            gPUImageGlassSphereFilter.setCenter((PointF) objArr[2]);
                        }
                    } else if (!(gPUImageFilter instanceof GPUImageGrayscaleFilter)) {
                        if (gPUImageFilter instanceof GPUImageHalftoneFilter) {
                            if (objArr.length > 0) {
                                ((GPUImageHalftoneFilter) gPUImageFilter).setFractionalWidthOfAPixel(((Float) objArr[0]).floatValue());
                            }
                        } else if (gPUImageFilter instanceof GPUImageHazeFilter) {
                            if (objArr.length >= 2) {
                                GPUImageHazeFilter gPUImageHazeFilter = (GPUImageHazeFilter) gPUImageFilter;
                                gPUImageHazeFilter.setDistance(((Float) objArr[0]).floatValue());
                                gPUImageHazeFilter.setSlope(((Float) objArr[1]).floatValue());
                            }
                        } else if (gPUImageFilter instanceof GPUImageHighlightShadowFilter) {
                            if (objArr.length >= 2) {
                                GPUImageHighlightShadowFilter gPUImageHighlightShadowFilter = (GPUImageHighlightShadowFilter) gPUImageFilter;
                                gPUImageHighlightShadowFilter.setShadows(((Float) objArr[0]).floatValue());
                                gPUImageHighlightShadowFilter.setHighlights(((Float) objArr[1]).floatValue());
                            }
                        } else if (gPUImageFilter instanceof GPUImageHueFilter) {
                            if (objArr.length > 0) {
                                ((GPUImageHueFilter) gPUImageFilter).setHue(((Float) objArr[0]).floatValue());
                            }
                        } else if (gPUImageFilter instanceof GPUImageKuwaharaFilter) {
                            if (objArr.length > 0) {
                                ((GPUImageKuwaharaFilter) gPUImageFilter).setRadius(((Integer) objArr[0]).intValue());
                            }
                        } else if (gPUImageFilter instanceof GPUImageLaplacianFilter) {
                            if (objArr.length > 0) {
                                ((GPUImageLaplacianFilter) gPUImageFilter).setLineSize(((Float) objArr[0]).floatValue());
                            }
                        } else if (!(gPUImageFilter instanceof GPUImageLuminanceFilter)) {
                            if (gPUImageFilter instanceof GPUImageLuminanceThresholdFilter) {
                                if (objArr.length > 0) {
                                    ((GPUImageLuminanceThresholdFilter) gPUImageFilter).setThreshold(((Float) objArr[0]).floatValue());
                                }
                            } else if (gPUImageFilter instanceof ColorIntensityFilter) {
                                if (objArr.length > 0) {
                                    ColorIntensityFilter HSBFilter = (ColorIntensityFilter) gPUImageFilter;
                                    HSBFilter.setIntensity(((Float) objArr[0]).floatValue());
                                    if (objArr.length >= 2) HSBFilter.setColor((float[]) objArr[1]);
                                }
                            } else if (gPUImageFilter instanceof GPUImageOpacityFilter) {
                                if (objArr.length > 0) {
                                    ((GPUImageOpacityFilter) gPUImageFilter).setOpacity(((Float) objArr[0]).floatValue());
                                }
                            } else if (gPUImageFilter instanceof GPUImagePixelationFilter) {
                                if (objArr.length > 0) {
                                    ((GPUImagePixelationFilter) gPUImageFilter).setPixel(((Float) objArr[0]).floatValue());
                                }
                            } else if (gPUImageFilter instanceof GPUImagePosterizeFilter) {
                                if (objArr.length > 0) {
                                    ((GPUImagePosterizeFilter) gPUImageFilter).setColorLevels(((Integer) objArr[0]).intValue());
                                }
                            } else if (gPUImageFilter instanceof GPUImageRGBDilationFilter) {
                                if (objArr.length > 0) {
                                    // This also builds a new instance instead of changing the old
                                    // one, so only the returned filter carries the new radius.
                                    gPUImageFilter = new GPUImageRGBDilationFilter(((Integer) objArr[0]).intValue());
                                }
                            } else if (gPUImageFilter instanceof GPUImageRGBFilter) {
                                if (objArr.length >= 3) {
                                    GPUImageRGBFilter gPUImageRGBFilter = (GPUImageRGBFilter) gPUImageFilter;
                                    gPUImageRGBFilter.setRed(((Float) objArr[0]).floatValue());
                                    gPUImageRGBFilter.setGreen(((Float) objArr[1]).floatValue());
                                    gPUImageRGBFilter.setBlue(((Float) objArr[2]).floatValue());
                                }
                            } else if (gPUImageFilter instanceof GPUImageSaturationFilter) {
                                if (objArr.length > 0) {
                                    ((GPUImageSaturationFilter) gPUImageFilter).setSaturation(((Float) objArr[0]).floatValue());
                                }
                            } else if (gPUImageFilter instanceof GPUImageSepiaToneFilter) {
                                if (objArr.length > 0) {
                                    ((GPUImageSepiaToneFilter) gPUImageFilter).setIntensity(((Float) objArr[0]).floatValue());
                                }
                            } else if (gPUImageFilter instanceof GPUImageSharpenFilter) {
                                if (objArr.length > 0) {
                                    ((GPUImageSharpenFilter) gPUImageFilter).setSharpness(((Float) objArr[0]).floatValue());
                                }
                            } else if (!(gPUImageFilter instanceof GPUImageSketchFilter)) {
                                if (gPUImageFilter instanceof GPUImageSmoothToonFilter) {
                                    if (objArr.length >= 3) {
                                        GPUImageSmoothToonFilter gPUImageSmoothToonFilter = (GPUImageSmoothToonFilter) gPUImageFilter;
                                        gPUImageSmoothToonFilter.setBlurSize(((Float) objArr[0]).floatValue());
                                        gPUImageSmoothToonFilter.setThreshold(((Float) objArr[1]).floatValue());
                                        gPUImageSmoothToonFilter.setQuantizationLevels(((Float) objArr[2]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageSobelEdgeDetectionFilter) {
                                    if (objArr.length > 0) {
                                        ((GPUImageSobelEdgeDetectionFilter) gPUImageFilter).setLineSize(((Float) objArr[0]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageSobelThresholdFilter) {
                                    if (objArr.length >= 2) {
                                        GPUImageSobelThresholdFilter gPUImageSobelThresholdFilter = (GPUImageSobelThresholdFilter) gPUImageFilter;
                                        gPUImageSobelThresholdFilter.setLineSize(((Float) objArr[0]).floatValue());
                                        gPUImageSobelThresholdFilter.setThreshold(((Float) objArr[1]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageSolarizeFilter) {
                                    if (objArr.length > 0) {
                                        ((GPUImageSolarizeFilter) gPUImageFilter).setThreshold(((Float) objArr[0]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageSphereRefractionFilter) {
                                    if (objArr.length >= 3) {
                                        GPUImageSphereRefractionFilter gPUImageSphereRefractionFilter = (GPUImageSphereRefractionFilter) gPUImageFilter;
                                        gPUImageSphereRefractionFilter.setRadius(((Float) objArr[0]).floatValue());
                                        gPUImageSphereRefractionFilter.setRefractiveIndex(((Float) objArr[1]).floatValue());
                                        gPUImageSphereRefractionFilter.setCenter((PointF) objArr[2]);
                                    }
                                } else if (gPUImageFilter instanceof GPUImageSwirlFilter) {
                                    if (objArr.length >= 3) {
                                        GPUImageSwirlFilter gPUImageSwirlFilter = (GPUImageSwirlFilter) gPUImageFilter;
                                        gPUImageSwirlFilter.setRadius(((Float) objArr[0]).floatValue());
                                        gPUImageSwirlFilter.setAngle(((Float) objArr[1]).floatValue());
                                        gPUImageSwirlFilter.setCenter((PointF) objArr[2]);
                                    }
                                } else if (gPUImageFilter instanceof GPUImageThresholdEdgeDetectionFilter) {
                                    if (objArr.length >= 2) {
                                        GPUImageThresholdEdgeDetectionFilter gPUImageThresholdEdgeDetectionFilter = (GPUImageThresholdEdgeDetectionFilter) gPUImageFilter;
                                        gPUImageThresholdEdgeDetectionFilter.setLineSize(((Float) objArr[0]).floatValue());
                                        gPUImageThresholdEdgeDetectionFilter.setThreshold(((Float) objArr[1]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageToonFilter) {
                                    if (objArr.length >= 3) {
                                        GPUImageToonFilter gPUImageToonFilter = (GPUImageToonFilter) gPUImageFilter;
                                        gPUImageToonFilter.setLineSize(((Float) objArr[0]).floatValue());
                                        gPUImageToonFilter.setThreshold(((Float) objArr[1]).floatValue());
                                        gPUImageToonFilter.setQuantizationLevels(((Float) objArr[2]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageVibranceFilter) {
                                    if (objArr.length > 0) {
                                        ((GPUImageVibranceFilter) gPUImageFilter).setVibrance(((Float) objArr[0]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageVignetteFilter) {
                                    if (objArr.length >= 4) {
                                        GPUImageVignetteFilter gPUImageVignetteFilter = (GPUImageVignetteFilter) gPUImageFilter;
                                        gPUImageVignetteFilter.setVignetteStart(((Float) objArr[0]).floatValue());
                                        gPUImageVignetteFilter.setVignetteEnd(((Float) objArr[1]).floatValue());
                                        gPUImageVignetteFilter.setVignetteColor((float[]) objArr[2]);
                                        gPUImageVignetteFilter.setVignetteCenter((PointF) objArr[3]);
                                    }
                                } else if (gPUImageFilter instanceof GPUImageWeakPixelInclusionFilter) {
                                    if (objArr.length > 0) {
                                        ((GPUImageWeakPixelInclusionFilter) gPUImageFilter).setLineSize(((Float) objArr[0]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageWhiteBalanceFilter) {
                                    if (objArr.length >= 2) {
                                        GPUImageWhiteBalanceFilter gPUImageWhiteBalanceFilter = (GPUImageWhiteBalanceFilter) gPUImageFilter;
                                        gPUImageWhiteBalanceFilter.setTemperature(((Float) objArr[0]).floatValue());
                                        gPUImageWhiteBalanceFilter.setTint(((Float) objArr[1]).floatValue());
                                    }
                                } else if (gPUImageFilter instanceof GPUImageZoomBlurFilter) {
                                    if (objArr.length >= 2) {
                                        GPUImageZoomBlurFilter gPUImageZoomBlurFilter = (GPUImageZoomBlurFilter) gPUImageFilter;
                                        gPUImageZoomBlurFilter.setBlurSize(((Float) objArr[0]).floatValue());
                                        gPUImageZoomBlurFilter.setBlurCenter((PointF) objArr[1]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This may be a different object from the one passed in, either because it was just
        // created or because a dilation filter was rebuilt.
        return gPUImageFilter;
    }

    // Mode 1 only sets up empty containers; any other mode builds the filters and loads json/filter.json
    public FilterManager(int mode) {
        if (mode != 1) {
            // This holds one default instance of each supported type, in the same order as the
            // name checks in createFilterByName.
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
            // This uses the application context, so the GPUImage does not hold on to any
            // shorter-lived context.
            this.gpuImage = new GPUImage(BaseApp.instance.getApplicationContext());
            Gson gson = new Gson();
            String str = "";
            try {
                // A missing asset throws IOException. The catch below only prints it, which leaves
                // str empty and filtersBean null.
                InputStream open = BaseApp.instance.getAssets().open("json/filter.json");
                byte[] readInputStream;
                if (open == null) {
                    readInputStream = null;
                } else {
                    ByteArrayOutputStream outputStream;
                    try {
                        outputStream = new ByteArrayOutputStream();
                        // The asset is copied in 8192-byte chunks until read returns -1. Only the
                        // byte count actually read each time is written.
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = open.read(buffer, 0, 8192)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        outputStream = null;
                    } finally {
                        try {
                            // The asset stream is closed in the finally block whether the copy
                            // succeeded or failed. A failure to close is only printed.
                            open.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    readInputStream = outputStream.toByteArray();
                }
                if (readInputStream != null) {
                    // This decodes with the platform default charset, which is UTF-8 on Android.
                    str = new String(readInputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An empty or unreadable file skips parsing, so filtersBean stays null.
            if (!TextUtils.isEmpty(str)) {
                StringReader reader = new StringReader(str);
                JsonReader jsonReader = new JsonReader(reader);
                // The current setting is saved so that the finally block can restore it after the
                // parse is forced to the value below.
                boolean lenient = jsonReader.isLenient();
                jsonReader.setLenient(true);
                Object result = null;
                boolean isEmptyDocument = true;
                try {
                    // This first call runs before the flag below is cleared. An EOFException
                    // raised here means the document held nothing, so the result stays null and no
                    // error is thrown.
                    jsonReader.peek();
                    // From here on, an EOFException means the input ended partway through a value.
                    // The catch below wraps it in JsonSyntaxException instead of ignoring it.
                    isEmptyDocument = false;
                    result = gson.getAdapter(TypeToken.get(FiltersBean.class)).read(jsonReader);
                } catch (EOFException e) {
                    // an empty document yields null, a truncated one is an error
                    if (!isEmptyDocument) {
                        throw new JsonSyntaxException(e);
                    }
                } catch (IllegalStateException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                } catch (AssertionError e) {
                    // The new error keeps the original message and sets the original as its cause,
                    // so the stack trace still leads back to where it came from.
                    AssertionError error = new AssertionError("AssertionError (GSON 2.9.0): " + e.getMessage());
                    error.initCause(e);
                    throw error;
                } finally {
                    // This puts back the leniency saved before parsing. It runs on every
                    // exit path, including the rethrows above.
                    jsonReader.setLenient(lenient);
                }
                if (result != null) {
                    try {
                        // After a successful parse, any token other than END_DOCUMENT is treated as content
                        // left after the first value. That content makes the whole load fail
                        // instead of being silently dropped.
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                // A document that held nothing leaves result null, so filtersBean is null in that
                // case too.
                this.filtersBean = (FiltersBean) result;
            }
        } else {
            // In mode 1, no filters or GPUImage are created, and the fields hold empty containers
            // instead.
            this.filtersBean = new ArrayMap<>();
            this.favouriteFilters = new SparseArray<>();
            this.gpuImage = new LongSparseArray<>();
            this.filterArray = new ArrayMap<>();
        }
    }
}
