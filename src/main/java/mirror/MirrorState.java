package mirror;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The mirror tool's filter. Mode 0 shows the image as it is; odd modes 1-4 copy the left part over
 * the right, even ones the right part over the left, about a vertical axis at the middle moved by
 * offset.x; modes 5-8 do the same top and bottom about a horizontal axis moved by offset.y; 9 and
 * 10 mirror on both axes.
 */
public class MirrorState extends GPUImageFilter {
    public static final String MIRROR_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform int mode;\n"
            + "uniform highp vec2 offset;\n"
            + "void main() {\n"
            + "    highp vec2 uv = textureCoordinate;\n"
            + "    highp vec2 axis = vec2(0.5, 0.5) + offset;\n"
            + "    if ((mode == 1 || mode == 3 || mode == 9) && uv.x > axis.x) uv.x = 2.0 * axis.x - uv.x;\n"
            + "    if ((mode == 2 || mode == 4 || mode == 10) && uv.x < axis.x) uv.x = 2.0 * axis.x - uv.x;\n"
            + "    if ((mode == 5 || mode == 7 || mode == 9) && uv.y > axis.y) uv.y = 2.0 * axis.y - uv.y;\n"
            + "    if ((mode == 6 || mode == 8 || mode == 10) && uv.y < axis.y) uv.y = 2.0 * axis.y - uv.y;\n"
            + "    gl_FragColor = texture2D(inputImageTexture, clamp(uv, 0.0, 1.0));\n"
            + "}";

    public int mode;
    public int modeLocation;
    public int offsetLocation;
    public PointF offset = new PointF();

    public MirrorState() {
        super(NO_FILTER_VERTEX_SHADER, MIRROR_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        modeLocation = GLES20.glGetUniformLocation(getProgram(), "mode");
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "offset");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setInteger(modeLocation, mode);
        setOffset(offset.x, offset.y);
    }

    @Override
    public void setInteger(int location, int intValue) {
        super.setInteger(location, intValue);
    }

    public void setOffset(float x, float y) {
        offset.set(x, y);
        setFloatVec2(offsetLocation, new float[]{x, y});
    }
}
