package gpufilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;

/**
 * The filter panel's one opacity filter, set from the bottom slider (0 transparent, 1 opaque).
 */
public class OpacityFilter extends GPUImageOpacityFilter {
}
