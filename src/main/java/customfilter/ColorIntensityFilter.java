/*
 * A GPUImage filter whose two uniforms are kept both in fields and on the GPU. onInit looks up the
 * uniform locations once the program is built, and onInitialized sends the stored intensity and
 * colour again, so values set before the filter is initialised still reach the shader. Each setter
 * first stores its value, then sends it.
 */
package customfilter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Tints the image with a colour (RGB in 0..1); intensity 0 leaves it unchanged, 1 multiplies every
 * pixel by the colour.
 */
public class ColorIntensityFilter extends GPUImageFilter {
    /**
     * Example: intensity 0.5, colour (1, 0, 0) and a pixel of (0.8, 0.6, 0.4) give (0.8, 0.3,
     * 0.2); alpha is passed through unchanged.
     */
    public static final String COLOR_INTENSITY_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float intensity;\n"
            + "uniform lowp vec3 color;\n"
            + "void main() {\n"
            + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(mix(textureColor.rgb, textureColor.rgb * color, intensity), textureColor.a);\n"
            + "}";

    private int intensityLocation;
    private int colorLocation;
    /**
     * The defaults, intensity 1 with a white colour, leave the image unchanged, because
     * multiplying by 1 keeps every channel.
     */
    private float intensity = 1.0f;
    private float[] color = {1.0f, 1.0f, 1.0f};

    public ColorIntensityFilter() {
        super(NO_FILTER_VERTEX_SHADER, COLOR_INTENSITY_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "color");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setIntensity(intensity);
        setColor(color);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }

    public void setColor(float[] color) {
        this.color = color;
        setFloatVec3(colorLocation, color);
    }
}
