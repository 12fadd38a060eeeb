/*
 * Offers a row of crop ratios, each drawn over a shared small copy of the photo. The constructor
 * shrinks the bitmap and adds six ratios, the first being the free ratio. Taps on a ratio image
 * are passed to itemClickListener by position. Every Ratio reads the adapter's flipped flag live,
 * so toggling it swaps the titles and ratio values of all rows on the next bind.
 */
package app.weldania.filter;

import android.graphics.Bitmap;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.view.RatioImageView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import listener.OnPositionSelectedListener;

/**
 * <pre>
 *      desc   : 裁剪比例适配器
 * </pre>
 */
public final class CuttingRatioAdapter extends BaseQuickAdapter {

    public Bitmap thumbnail;
    public int selectedPosition = 0;
    // 是否翻转
    public boolean flipped;
    /**
     * Told the position of a tapped ratio.
     */
    public OnPositionSelectedListener itemClickListener;

    public CuttingRatioAdapter(Bitmap thumbnail) {
        super(R.layout.item_cutting_ratio);
        // 把图片最长边缩小到100像素
        int width = thumbnail.getWidth();
        int height = thumbnail.getHeight();
        int maxSide = Math.max(width, height);
        float scale = 1.0f;
        // Scales so the longer side becomes 100 pixels and the aspect is kept: 400x200 gives scale
        // 0.25 and a 100x50 copy, while 80x60 keeps scale 1 and its size.
        if (maxSide > 100) {
            scale = 100.0f / maxSide;
        }
        this.thumbnail = Bitmap.createScaledBitmap(thumbnail, (int) (width * scale),
                (int) (height * scale), true);
        // The 0:0 entry makes getRatio return 0, which convert shows as the free label.
        Ratio[] initRatioList = new Ratio[]{
                new Ratio(0, 0),
                new Ratio(1, 1),
                new Ratio(4, 3),
                new Ratio(3, 2),
                new Ratio(16, 9),
                new Ratio(21, 9)
        };
        for (Ratio ratio : initRatioList) {
            addData(ratio);
        }
        addChildClickViewIds(R.id.iv_ratio_img);
        // itemClickListener must be set before the first tap, since the lambda calls it directly.
        setOnItemChildClickListener((adapter, view, position) -> itemClickListener.onPositionSelected(position));
    }

    /**
     * 比率对象
     */
    public final class Ratio {

        public float width; // 宽度

        public float height; // 高度

        public Ratio(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public final float getRatio() {
            if (width != 0 && height != 0) {
                // With flipped set, 16:9 yields 9/16 = 0.5625 instead of about 1.78.
                return flipped ? height / width : width / height;
            }
            return 0;
        }
    }

    public final float getRatioAt(int position) {
        if (position >= 0 && position < getItemCount()) {
            return ((Ratio) getData().get(position)).getRatio();
        }
        // Out-of-range positions return -1, which is distinct from 0, the free ratio.
        return -1;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        Ratio ratio = (Ratio) item;
        float rawRatio = ratio.getRatio();
        if (rawRatio == 0) {
            baseViewHolder.setText(R.id.tv_ratio_title, R.string.label_freedom);
        } else {
            String title;
            if (flipped) {
                title = (int) ratio.height + " : " + (int) ratio.width;
            } else {
                title = (int) ratio.width + " : " + (int) ratio.height;
            }
            baseViewHolder.setText(R.id.tv_ratio_title, title);
        }
        RatioImageView imageView = baseViewHolder.getView(R.id.iv_ratio_img);
        // A recycled view keeps the thumbnail it already has, so the thumbnail is set only once
        // per view.
        if (imageView.getSrc() == null) {
            imageView.setSrc(thumbnail);
        }
        int pos = baseViewHolder.getLayoutPosition();
        float imageRatio = 0;
        if (ratio.width != 0 && ratio.height != 0) {
            // The image always gets the unflipped width/height, and the orientation is passed
            // separately through setRatioFlip.
            imageRatio = ratio.width / ratio.height;
        }
        imageView.setRatio(imageRatio);
        imageView.setSelect(selectedPosition == pos);
        imageView.setRatioFlip(flipped);
    }
}
