package app.paint

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 画笔
 */
class  PaintViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 颜色
     */
    val color = MutableLiveData<Int>(Color.BLACK)
    /**
     * 背景颜色，背景图片
     * Int - id
     * The background picked on the painting screen; unset until one is picked, so a picture
     * opened on the canvas is not cleared.
     */
    val selectedBackground = MutableLiveData<Int>()

    /**
     * Like selectedBackground, this starts with no value, so it reads null and observers get
     * nothing until a value is set.
     */
    val selectedImage = MutableLiveData<Int>()
    /**
     * Brush style, 0 to 5; unset until a style is picked.
     */
    val strokeStyle = MutableLiveData<Int>()
    /**
     * 画笔大小
     */
    val brushSize = MutableLiveData<Int>(10)
    /**
     * 橡皮擦大小
     */
    val eraserSize = MutableLiveData<Int>(30)
    /**
     * Size of the image brush, in px on each side
     */
    val imageSize = MutableLiveData<Int>(50)
    /**
     * 透明度
     */
    val opacityLevel = MutableLiveData<Int>(0)
}
