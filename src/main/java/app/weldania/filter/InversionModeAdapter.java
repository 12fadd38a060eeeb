/*
 * Lists mirror modes as icon pairs, one icon drawn normally and one when selected, read from two
 * resource arrays. A tap on an icon reports its position as the mode through onItemClickListener.
 * convert marks the icon whose layout position equals selectedPosition.
 */
package app.weldania.filter;

import android.content.Context;
import android.content.res.TypedArray;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.SelImageView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * <pre>
 *      desc   : 翻转模式适配器
 * </pre>
 */
public final class InversionModeAdapter extends BaseQuickAdapter {

    public int selectedPosition = 0;

    /**
     * Told the mode of a tapped mirror icon.
     */
    public ModeSelector.OnModeSelectedListener onItemClickListener;

    public InversionModeAdapter(Context context) {
        super(R.layout.item_inversion_mode);
        TypedArray array = context.getResources().obtainTypedArray(R.array.mirror_list);
        TypedArray array2 = context.getResources().obtainTypedArray(R.array.mirror_select_list);
        // The count follows mirror_list. Entry i of both arrays forms one pair, and an entry
        // without a resource id falls back to the default drawable.
        for (int i = 0; i < array.length(); i++) {
            addData(new MirrorItem(array.getResourceId(i, R.drawable.mirrorbase),
                    array2.getResourceId(i, R.drawable.mirrorbase_d)));
        }
        // The arrays can be recycled here because only the int ids were copied out.
        array.recycle();
        array2.recycle();
        addChildClickViewIds(R.id.siv_inversion_mode);
        // onItemClickListener has to be set before the first tap, since the lambda calls it
        // directly.
        setOnItemChildClickListener((adapter, view, position) -> onItemClickListener.onModeSelected(position));
    }

    /**
     * 镜象数据
     */
    public final class MirrorItem {

        public int normalResId;

        public int selectedResId;

        public MirrorItem(int normalResId, int selectedResId) {
            this.normalResId = normalResId;
            this.selectedResId = selectedResId;
        }
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        MirrorItem mirrorItem = (MirrorItem) item;
        final SelImageView selImageView = baseViewHolder.getView(R.id.siv_inversion_mode);
        selImageView.setImageIds(mirrorItem.normalResId, mirrorItem.selectedResId);
        selImageView.setSelected(selectedPosition == baseViewHolder.getLayoutPosition());
    }
}
