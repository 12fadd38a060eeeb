/*
 * Lists image tools as text titles read from a resource array and reports a tapped title's
 * position through callback. The title whose adapter position equals selectedPosition is drawn
 * selected.
 */
package app.weldania.filter;

import android.content.Context;
import android.content.res.TypedArray;

import com.ralbenex.freepaint.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import listener.OnPositionSelectedListener;

/**
 * <pre>
 *      desc   : 图像工具适配器
 * </pre>
 */
public final class ToolAdapter extends BaseQuickAdapter {

    /**
     * -1 leaves every title unselected.
     */
    public int selectedPosition = -1;

    /**
     * Told the position of a tapped tool.
     */
    public OnPositionSelectedListener callback;

    public ToolAdapter(Context context) {
        super(R.layout.item_tool);
        TypedArray array = context.getResources().obtainTypedArray(R.array.tool_titles);
        for (int i = 0; i < array.length(); i++) {
            // Each entry's resource id becomes one ToolItem, in array order.
            addData(new ToolItem(array.getResourceId(i, 0)));
        }
        array.recycle();
        addChildClickViewIds(R.id.tv_tool_title);
        // callback must be set before the first tap, since the lambda calls it directly.
        setOnItemChildClickListener((adapter, view, position) -> callback.onPositionSelected(position));
    }

    /**
     * 工具对象
     */
    public final class ToolItem {

        public int titleResId;

        public ToolItem(int titleResId) {
            this.titleResId = titleResId;
        }
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        ToolItem toolItem = (ToolItem) item;
        baseViewHolder.setText(R.id.tv_tool_title, toolItem.titleResId);
        // Compared with the adapter position, unlike the layout position used by the other
        // adapters here. The explicit else clears any selection left on a recycled view.
        if (selectedPosition == baseViewHolder.getAdapterPosition()) {
            baseViewHolder.getView(R.id.tv_tool_title).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.tv_tool_title).setSelected(false);
        }
    }
}
