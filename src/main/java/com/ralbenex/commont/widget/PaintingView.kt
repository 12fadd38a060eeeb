/*
 * Provides a touch drawing surface that builds strokes as Paths and renders them through
 * backCanvas onto a layer bitmap, backBitmap. onDraw shows that layer together with the stroke
 * still in progress. onTouchEvent chooses between freehand, straight-line and oval shapes, and on
 * each ACTION_DOWN it first registers the layer under a cache key in BitmapTaskQueue's undo stack.
 * During freehand moves stampAlongPath repeats brushBitmap along the path; with every stamp flag
 * off, the finished path is instead stroked onto the layer at ACTION_UP. The mode methods set the
 * flags and brushPaint that these steps read, and clearDrawing empties the layer and the undo
 * history together.
 */
package com.ralbenex.commont.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.painting.cache.BitmapTaskQueue
import app.painting.cache.LoadBitmapTask
import androidx.core.content.ContextCompat
import logging.DebugLog
import com.ralbenex.freepaint.R
import java.util.UUID
import kotlin.math.roundToInt

open class PaintingView(
    context: Context, attrs: AttributeSet?
) : View(
    context, attrs, 0
) {
    /**
     * path length
     */
    var pathLength = 0f

    /**
     * 初始偏移
     */
    var startOffset = 0f

    /**
     * 图片
     */
    var brushBitmap: Bitmap? = null

    /**
     * brush pointer path draw
     */
    lateinit var pathDraws: Array<Drawable>

    /**
     * brush pointer path matrix
     */
    var pathMatrix: Matrix

    /**
     * path
     */
    var path: Path

    /**
     * line paint
     */
    @JvmField
    var brushPaint: Paint

    /**
     * Written only in init; restoreDefaultPaint copies it back into brushPaint.
     */
    @JvmField
    var savedPaint: Paint

    /**
     *  color
     */
    @JvmField
    var strokeColor = Color.BLACK
    /**
     *  stroke width
     */
    @JvmField
    var strokeWidth = 10f

    /**
     * drawing layer bitmap and its canvas
     */
    @JvmField
    var backBitmap: Bitmap? = null
    /**
     * Starts without a bitmap. onSizeChanged replaces it with a canvas on the new backBitmap, and
     * stampAlongPath, clearDrawing and ACTION_UP all draw through it.
     */
    var backCanvas: Canvas

    /**
     * 画笔模式
     */
    @JvmField
    var freehandMode = true

    /**
     * 直线模式
     */
    var lineMode = false

    /**
     * clear model
     */
    @JvmField
    var eraserEnabled = false

    /**
     * Receives the fresh live Path at every ACTION_UP; clearDrawing empties it.
     */
    var paths: ArrayList<Path>

    var airbrushSpacing = 5f

    /**
     * Also hides the live path in onDraw, so while it is set only the stamps show during a stroke.
     * It starts true, so a new view stamps every 3px once brushBitmap is set.
     */
    @JvmField
    var pencilDraw = true

    @JvmField
    var airbrushDraw = true

    @JvmField
    var brushSize = 10

    var screenWidth = 0

    /**
     * 绘图区域
     */
    var mBitmap: Bitmap

    /**
     * canvas of mBitmap
     */
    var mCanvas: Canvas

    /**
     * paint Xfermode
     */
    var clearXfermode: PorterDuffXfermode

    /**
     * Set to true in init, so a new view starts with all three stamp flags on.
     */
    @JvmField
    var drawToBitmap = false

    /**
     * Set when an observer has given the brush a new stroke or eraser width.
     */
    @JvmField
    var widthChanged = false

    /**
     * Radius of the glow that the glow brush style draws around its stroke.
     */
    @JvmField
    var shadowRadius = 10f

    /**
     * selection path rect
     */
    val selectionRect = RectF()

    /**
     * 绘图开始坐标
     */
    val startPoint= PointF()

    /**
     * path measure
     */
    private var pathMeasure: PathMeasure

    /**
     * distance
     */
    var distance = 0f

    /**
     * 基础配色
     */
    @JvmField
    val palette: IntArray


    init {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        screenWidth = wm.defaultDisplay.width
        val screenHeight = wm.defaultDisplay.height

        // Sized to the default display rather than the view, and only assigned here. onDraw never
        // shows it, but ACTION_UP strokes every finished path into it through mCanvas, whatever
        // the stamp flags are.
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBitmap)
        pathMatrix = Matrix()
        path = Path()
        brushPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        paths = ArrayList()
        savedPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        backCanvas = Canvas()
        clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        drawToBitmap = true
        // stampAlongPath re-points this at the current path on each call, so building it here does
        // not tie it to this first Path object.
        pathMeasure = PathMeasure(path, false)
        distance = startOffset

        brushPaint.strokeJoin = Paint.Join.ROUND
        brushPaint.strokeCap = Paint.Cap.ROUND
        brushPaint.style = Paint.Style.STROKE
        brushPaint.strokeWidth = strokeWidth
        brushPaint.color = strokeColor

        // savedPaint keeps a copy of the initial brush with a 0 (hairline) width;
        // restoreDefaultPaint copies it back into brushPaint.
        savedPaint.set(brushPaint)
        savedPaint.strokeWidth = 0f

        palette = IntArray(17).apply {
            this[0] = ContextCompat.getColor(context, R.color.red_300)
            this[1] = ContextCompat.getColor(context, R.color.red)
            this[2] = ContextCompat.getColor(context, R.color.red_400)
            this[3] = ContextCompat.getColor(context, R.color.orange_500)
            this[4] = ContextCompat.getColor(context, R.color.orange_700)
            this[5] = ContextCompat.getColor(context, R.color.amber_500)
            this[6] = ContextCompat.getColor(context, R.color.amber_400)
            this[7] = ContextCompat.getColor(context, R.color.green_300)
            this[8] = ContextCompat.getColor(context, R.color.green_600)
            this[9] = ContextCompat.getColor(context, R.color.light_green_A700)
            this[10] = ContextCompat.getColor(context, R.color.light_green_A400)
            this[11] = ContextCompat.getColor(context, R.color.light_blue_400)
            this[12] = ContextCompat.getColor(context, R.color.indigo_A200)
            this[13] = ContextCompat.getColor(context, R.color.purple_200)
            this[14] = ContextCompat.getColor(context, R.color.purple_be)
            this[15] = ContextCompat.getColor(context, R.color.red_100)
            this[16] = ContextCompat.getColor(context, R.color.red_300)
        }
    }

    /**
     * 平移
     * @param distanceOffset pointer set distace
     */
    fun stampAlongPath(distanceOffset: Float) {
        // Nothing is stamped without a brushBitmap. The loop advances before drawing, so stamps
        // land at startOffset + k * distanceOffset and never on the start point itself. Example:
        // offset 80, startOffset 0 and length 200 give stamps at 80, 160 and 240, the last past
        // the path's end. startOffset then becomes 240, so the next move event resumes there on
        // the grown path instead of restamping the earlier part.
        brushBitmap?.let { brushBitmap ->
            pathMeasure.setPath(path, false)
            pathLength = pathMeasure.length
            distance = startOffset
            while (distance < pathLength) {
                distance += distanceOffset
                pathMeasure.getMatrix(distance, pathMatrix, PathMeasure.TANGENT_MATRIX_FLAG or PathMeasure.POSITION_MATRIX_FLAG)
                // The pre-operations act in the bitmap's own coordinates before the tangent and
                // position matrix: they centre the bitmap vertically on the path point, then turn
                // it by -270 degrees relative to the tangent.
                pathMatrix.preTranslate(0f, -brushBitmap.height / 2f)
                pathMatrix.preRotate(-270f)
                backCanvas.drawBitmap(brushBitmap, pathMatrix, null)
            }
            startOffset = distance
            invalidate()
        }
        invalidate()
    }

    /**
     * With all stamp flags off, the next stroke is drawn as a plain path: live in onDraw, then
     * stroked onto backCanvas at ACTION_UP. Width and colour are read from the strokeWidth and
     * strokeColor fields at this moment, so those fields must be set before this call. The path
     * effect, shadow layer and shader are also cleared from brushPaint.
     */
    fun resetPaint() {
        freehandMode = true
        lineMode = false

        brushPaint.strokeJoin = Paint.Join.ROUND
        brushPaint.strokeCap = Paint.Cap.ROUND
        brushPaint.style = Paint.Style.STROKE
        brushPaint.strokeWidth = strokeWidth
        brushPaint.color = strokeColor

        eraserEnabled = false
        pencilDraw = false
        airbrushDraw = false
        drawToBitmap = false

        brushPaint.pathEffect = null
        brushPaint.clearShadowLayer()
        brushPaint.shader = null
    }

    /**
     * 清除绘图
     */
    fun clearDrawing() {
        // Does nothing before the first onSizeChanged, while backBitmap is still null.
        if (backBitmap != null) {
            path.reset()
            paths.clear()
            // CLEAR mode sets every pixel of the layer to zero; the default mode would blend
            // transparent over the pixels and change nothing.
            backCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            val taskQueue = BitmapTaskQueue.getInstance()
            taskQueue.redoStack.clear()
            taskQueue.undoStack.clear()
            taskQueue.refreshState()

            // The cache is emptied and currentKey dropped, so the next getCurrentKey registers the
            // blank layer under a fresh key instead of returning a key whose entry is gone.
            taskQueue.cache.clear()
            this.currentKey = null
            invalidate()
        }
    }

    /**
     * Key under which backBitmap was last put into the cache. cachedGenerationId stores that
     * bitmap's generationId at the same moment, so getCurrentKey can tell whether its pixels have
     * changed since.
     */
    internal var currentKey: String? = null
    internal var cachedGenerationId: Int = 0

    /**
     * Reuses the key only while backBitmap's generationId still matches the saved one. Drawing to
     * the layer changes the generationId, so the next call stores the bitmap again under a new
     * random key. Returns null while there is no layer. Example: DOWN, a stroke, then another DOWN
     * yields two different keys; two DOWNs with nothing drawn between them share one.
     */
    fun getCurrentKey(): String? {
        val isSame = cachedGenerationId == backBitmap?.generationId
        if (!isSame) {
            currentKey = null
        }
        val taskQueue = BitmapTaskQueue.getInstance()
        val bgImage = backBitmap
        var key = this.currentKey
        if (key == null && bgImage != null) {
            key = "BodyStack${UUID.randomUUID()}"
            taskQueue.cache.put(key, bgImage)
        }
        if (key != null) {
            this.currentKey = key
            cachedGenerationId = backBitmap?.generationId ?: 0
        }
        return key
    }

    /**
     * Returns a new bitmap the size of the given one. The view's background is drawn first, scaled
     * to cover the bitmap with its aspect ratio kept and anchored at the top-left, so any overflow
     * is cut off at the right or bottom. The given bitmap is drawn over it. The view must have a
     * background drawable.
     */
    fun composeWithBackground(bitmap: Bitmap): Bitmap {
        val image = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        val canvasPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

        val bgImage = this.background
        // The drawable is shared with the view, which draws it with these bounds, so they are
        // saved here and put back after drawing.
        val saveRect = Rect(bgImage.bounds)
        // 记录背景尺寸
        val width = bgImage.intrinsicWidth
        val height = bgImage.intrinsicHeight

        if (width != 0 && height != 0) {
            // 计算缩放比例，尝试将高度拉伸到绘图大小
            val scale = width / height.toFloat()
            // 宽度进行缩放
            var bw = bitmap.width
            var bh = (bw / scale).roundToInt()
            if (bh < bitmap.height) {
                bh = bitmap.height
                bw = (bh * scale).roundToInt()
            }
            bgImage.setBounds(0, 0, bw, bh)
        } else {
            // Either intrinsic dimension is 0, so no ratio is computed and the background is
            // stretched to fill the bitmap.
            bgImage.setBounds(0, 0, bitmap.width, bitmap.height)
        }
        bgImage.draw(canvas)
        bgImage.bounds = saveRect
        canvas.drawBitmap(bitmap, 0f, 0f, canvasPaint)
        return image
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recreate the drawing layer bitmap at the new size
        val backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

        backCanvas = Canvas(backBitmap)
        this.backBitmap = backBitmap

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // If the eraser is enabled, the first drawing layer is saved using the canvas layer
        var sc = 0
        // An offscreen layer keeps CLEAR confined to the layer's pixels, which hold backBitmap.
        // The erased live path therefore shows the background that View.draw painted before
        // onDraw.
        if (eraserEnabled) {
            sc = canvas.saveLayer(
                0f, 0f, width.toFloat(), height.toFloat(), brushPaint
            )
        }

        if (backBitmap != null) {
            if (backBitmap != null) {
                canvas.drawBitmap(backBitmap!!, 0f, 0f, brushPaint)
            }
        }

        // The eraser path is erased
        if (eraserEnabled) {
            // In eraser mode the live path is drawn with CLEAR and cut out of the layer,
            // previewing what ACTION_UP will erase. While pencilDraw is set the live path is not
            // drawn at all.
            brushPaint.xfermode = clearXfermode
        }
        if (!pencilDraw) {
            canvas.drawPath(path, brushPaint)
        }

        // brushPaint is shared with touch handling, so the CLEAR mode must not outlive this draw.
        brushPaint.xfermode = null

        if (eraserEnabled) {
            canvas.restoreToCount(sc)
        }
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        DebugLog.log("test_pos", background)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Runs in every mode before the stroke starts. The undo entry names the layer as it is
        // before this stroke, and the redo history is dropped. The key is null until the layer
        // exists.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val key = getCurrentKey()
            DebugLog.log("test_115", "保存", key)
            val taskQueue = BitmapTaskQueue.getInstance()
            val bitmapTask = LoadBitmapTask(key)
            taskQueue.undoStack.add(bitmapTask)
            taskQueue.redoStack.clear()
            taskQueue.refreshState()
        }

        val x = event.x
        val y = event.y

        if (freehandMode) {
            // This compares the raw action, so secondary-pointer down and up events match no
            // branch and only cause an invalidate.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> path.moveTo(x, y)
                MotionEvent.ACTION_MOVE -> {
                    path.lineTo(x, y)
                    // The three stamp calls share startOffset. Whichever enabled call comes first
                    // consumes the whole new stretch of path, so later calls start at or past its
                    // end and stamp nothing. In effect, pencil spacing wins over airbrush, and
                    // airbrush wins over drawToBitmap.
                    if (pencilDraw) {
                        stampAlongPath(3.0f)
                    }
                    if (airbrushDraw) {
                        stampAlongPath(80.0f)
                    }
                    if (drawToBitmap) {
                        stampAlongPath(100.0f)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Reset so the next stroke's stamps are measured from its own start.
                    startOffset = 0f
                    pathLength = 0f
                    // The eraser path is erased
                    if (eraserEnabled) {
                        brushPaint.xfermode = clearXfermode
                    }
                    // The path is stroked onto the layer only when every stamp flag is off;
                    // otherwise the layer already holds the stamps. With eraserEnabled, the CLEAR
                    // mode set just above makes this erase from the layer instead.
                    if (!drawToBitmap && !airbrushDraw && !pencilDraw) {
                        backCanvas.drawPath(path, brushPaint)
                    }

                    brushPaint.xfermode = null
                    // The transfer mode is cleared first, so mBitmap always gets a normal stroke,
                    // even in eraser mode.
                    mCanvas.drawPath(path, brushPaint)
                    // A new, empty Path becomes the live path and is what paths receives. The
                    // finished stroke remains only in the bitmaps it was drawn into.
                    path = Path()
                    paths.add(path)
                    path.reset()
                }
            }
        } else {
            if (lineMode) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startPoint.set(x, y)
                        path.moveTo(x, y)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Rebuilt from startPoint on every move, so the path holds a single
                        // straight segment from the down point to the finger.
                        path.reset()
                        path.moveTo(startPoint.x, startPoint.y)
                        path.lineTo(x, y)
                    }
                    MotionEvent.ACTION_UP -> {
                        startOffset = 0f
                        pathLength = 0f
                        // The eraser path is erased
                        if (eraserEnabled) {
                            brushPaint.xfermode = clearXfermode
                        }
                        if (!drawToBitmap && !airbrushDraw && !pencilDraw) {
                            backCanvas.drawPath(path, brushPaint)
                        }
                        brushPaint.xfermode = null
                        mCanvas.drawPath(path, brushPaint)
                        path = Path()
                        paths.add(path)
                        path.reset()
                    }
                }
            } else {
                when (event.action) {
                    // No moveTo here. A tap without movement leaves the path empty, so ACTION_UP
                    // draws nothing.
                    MotionEvent.ACTION_DOWN -> startPoint.set(x, y)
                    MotionEvent.ACTION_MOVE -> {
                        path.reset()
                        // The two corners are sorted so selectionRect has left <= right and top <=
                        // bottom whichever way the drag goes, and the path becomes the oval
                        // inscribed in it. Example: down at (300,200) and move to (100,50) give
                        // left 100, top 50, right 300 and bottom 200.
                        if (startPoint.y > y) {
                            selectionRect.top = y
                            selectionRect.bottom = startPoint.y
                        } else {
                            selectionRect.top = startPoint.y
                            selectionRect.bottom = y
                        }
                        if (startPoint.x > x) {
                            selectionRect.left = x
                            selectionRect.right = startPoint.x
                        } else {
                            selectionRect.left = startPoint.x
                            selectionRect.right = x
                        }
                        path.addOval(selectionRect, Path.Direction.CCW)
                    }
                    MotionEvent.ACTION_UP -> {
                        startOffset = 0f
                        pathLength = 0f
                        // The eraser path is erased
                        if (eraserEnabled) {
                            brushPaint.xfermode = clearXfermode
                        }
                        if (!drawToBitmap && !airbrushDraw && !pencilDraw) {
                            backCanvas.drawPath(path, brushPaint)
                        }
                        brushPaint.xfermode = null
                        mCanvas.drawPath(path, brushPaint)
                        path = Path()
                        paths.add(path)
                        path.reset()
                    }
                }
            }
        }

        invalidate()
        return true
    }

    /**
     * 切换为绘图模式
     */
    fun restoreDefaultPaint() {
        // Only drawToBitmap stays on, so freehand moves stamp brushBitmap every 100px and
        // ACTION_UP does not stroke the path onto the layer. eraserEnabled is left as it is.
        lineMode = false
        airbrushDraw = false
        pencilDraw = false
        drawToBitmap = true

        brushPaint.shader = null
        brushPaint.pathEffect = null
        // set copies every attribute from savedPaint, including its hairline width and the
        // colour captured at construction. freehandMode is left unchanged.
        brushPaint.set(savedPaint)
    }

    /**
     * 切换为框选模式
     */
    fun switchToShapeMode() {
        // With freehandMode and lineMode both off, onTouchEvent takes the oval branch. The width
        // comes back from strokeWidth, which matters after restoreDefaultPaint left a hairline.
        // The colour is not reset, so the oval uses whatever brushPaint currently holds.
        freehandMode = false
        lineMode = false
        pencilDraw = false
        drawToBitmap = false
        eraserEnabled = false

        brushPaint.strokeJoin = Paint.Join.ROUND
        brushPaint.strokeCap = Paint.Cap.ROUND
        brushPaint.style = Paint.Style.STROKE
        brushPaint.strokeWidth = strokeWidth

        invalidate()
    }

    /**
     * Eraser mode clears along the plain path, so the stamp modes are left.
     */
    fun resetEraser() {
        // eraserEnabled is not set here. With these three flags off, ACTION_UP strokes the path
        // onto the layer, and that is where the CLEAR mode erases.
        pencilDraw = false
        airbrushDraw = false
        drawToBitmap = false
    }

    /**
     * Back from the eraser: the brush gets its own width and colour again.
     */
    fun resumePaintSettings() {
        eraserEnabled = false
        brushPaint.strokeWidth = strokeWidth
        brushPaint.color = strokeColor
    }

    fun setBackground(uri: Uri) {
        // If the content cannot be decoded, the background becomes null. The stream is closed
        // once read.
        background = context.contentResolver.openInputStream(uri)?.use { Drawable.createFromStream(it, "") }
    }

}
