/*
 * Lists the background choices as named groups of Android resource IDs, each group one category,
 * in a fixed order. The first group's IDs come from the backColor typed array, read once through a
 * lazy. The other groups hold drawable or mipmap IDs written out in place. Group pairs a name with
 * its ID list, and both fields can be reassigned after the list is built.
 */
package app.paint

import com.ralbenex.freepaint.BaseApp
import com.ralbenex.freepaint.R

/**
 * Built on first access, so BaseApp.instance must already hold the application by then.
 */
object BackgroundGroups {
    /**
     * @see R.array.backColor
     */
    val backColors = lazy {
        // This needs the application's resources, so reading backColors before BaseApp.instance is
        // set throws a NullPointerException.
        val array = BaseApp.instance!!.resources.obtainTypedArray(R.array.backColor)
        val size = array.length()
        // The capacity is set to the array length up front, so the list does not grow while it is
        // filled.
        val arr  = ArrayList<Int>(size)
        for (i in 0 until size){
            // An entry that is not a resource reference yields R.color.transparent, so the list
            // has exactly one ID per array entry: a five-entry array gives five IDs.
            arr.add(array.getResourceId(i,R.color.transparent))
        }
        // This hands the TypedArray back to the system once every ID is copied out, so no read may
        // come after it.
        array.recycle()
        // The filled list is the lambda's result, and the lazy caches it, so the resource array is
        // read only once.
        arr
    }

    /**
     * Reading value here fills the lazy backColors as soon as this object is built, not when
     * first shown.
     */
    val groups = arrayListOf(
        *arrayOf(
            /**
             * @see R.array.backColor
             */
            Group(
                name = "background_backColor", // 分类数据名称
                data = backColors.value // 分类数据资源id
            ),
            Group(
                name = "background_gradient", // 分类数据名称
                data = arrayListOf( // 分类数据资源id
                    R.drawable.gradient_1,
                    R.drawable.gradient_2,
                    R.drawable.gradient_3,
                    R.drawable.gradient_4,
                    R.drawable.gradient_5,
                    R.drawable.gradient_6,
                )
            ),
            Group(
                name = "background_glass", // 分类数据名称
                data = arrayListOf( // 分类数据资源id
                    R.drawable.glass_1,
                    R.drawable.glass_2,
                    R.drawable.glass_3,
                    R.drawable.glass_4,
                    R.drawable.glass_5,
                )
            ),
            Group(
                name = "background_plastic", // 分类数据名称
                data = arrayListOf( // 分类数据资源id
                    R.drawable.plastic_1,
                    R.drawable.plastic_2,
                    R.drawable.plastic_4,
                )
            ),

            Group(
                name = "background_scenic_spot", // 分类数据名称
                data = arrayListOf( // 分类数据资源id
                    R.mipmap.hot,
                    R.drawable.scenic_spot_1,
                    R.drawable.scenic_spot_2,
                    R.drawable.scenic_spot_3,
                    R.drawable.scenic_spot_4,
                    R.drawable.scenic_spot_5,
                    R.drawable.scenic_spot_6,
                    R.drawable.scenic_spot_7,
                    R.drawable.scenic_spot_8,
                )
            ),
            Group(
                name = "background_hairy", // 分类数据名称
                data = arrayListOf( // 分类数据资源id
                    R.drawable.hairy_1,
                    R.drawable.hairy_2,
                    R.drawable.hairy_3,
                )
            ),
            Group(
                name = "background_ground_glass", // 分类数据名称
                data = arrayListOf( // 分类数据资源id
                    R.drawable.ground_glass_1,
                    R.drawable.ground_glass_2,
                    R.drawable.ground_glass_3,
                    R.drawable.ground_glass_4,
                    R.drawable.ground_glass_5,
                )
            ),

            Group(
                name = "background_sculpture", // 分类数据名称
                data = arrayListOf( // 分类数据资源id
                    R.drawable.sculpture_1,
                    R.drawable.sculpture_2,
                    R.drawable.sculpture_3,
                    R.drawable.sculpture_4,
                    R.drawable.sculpture_5,
                )
            ),
        )
    )

    /**
     * 图片分类
     */
    data class Group(
        /**
         * 名称
         */
        var name : String,
        /**
         * 数据
         */
        var data : List<Int>
    )
}
