/*
 * Serves as the click callback for several pickers, with kind choosing how owner and target are
 * cast. onPositionSelected ignores kind and drives the WeldaNia effect menu. In onItemClick, kind
 * 0 posts the chosen colour and kind 1 the chosen background to the activity's PaintViewModel.
 * Kinds 2, 3, 4 and any other value start FreePaintingActivity with the chosen item's image id. In
 * the onItemClick image kinds and in kind 0, owner is the adapter and target the fragment; in kind
 * 1 and in onPositionSelected, owner is the fragment.
 */
package app.painting.background;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.adapters.SculptureBackgroundAdapter;
import app.adapters.ColorAdapter;
import app.adapters.EveryBackgroundAdapter;
import app.adapters.EveryImageAdapter;
import app.adapters.HairyBackgroundAdapter;
import app.paint.PaintViewModel;
import app.weldania.filter.ToolAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralbenex.freepaint.activity.FreePaintingActivity;
import com.ralbenex.freepaint.weldania.WeldaNiaFragment;
import com.ralbenex.freepaint.weldania.control.PhotoBaseController;

import app.util.WeldaNiaControllerFactory;
import listener.OnPositionSelectedListener;
import logging.DebugLog;
import photo.render.PhotoContentView;

public final class SelectionCallback implements OnPositionSelectedListener, OnItemClickListener {

    /**
     * Fixed at construction. It must match the types actually passed as owner and target, since
     * onItemClick casts them by kind.
     */
    private final int kind;

    private final Object owner;

    private final Object target;

    public SelectionCallback(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Ignores kind: owner is always cast to WeldaNiaFragment and target to ToolAdapter.
     */
    @Override
    public void onPositionSelected(int position) {
        final WeldaNiaFragment fragment = ((WeldaNiaFragment) owner);
        ToolAdapter adapter = (ToolAdapter) target;
        // 选择特效后的回调
        int REQUEST_FLAG = WeldaNiaFragment.REQUEST_FLAG;
        // 底部list的adapter
        adapter.selectedPosition = position;
        // The whole list is refreshed, so both the previously selected item and the new one
        // redraw.
        adapter.notifyDataSetChanged();

        boolean animating;
        // animating is read while holding the lock on PhotoBaseController.class.
        synchronized (PhotoBaseController.class) {
            animating = PhotoBaseController.animating;
        }
        // While animating, the adapter's highlight still moves, but the effect is not switched.
        if (animating) {
            // 只在初始化的一瞬间返回,此时menu栏点击没反应
        } else {
            // For example, tapping item 3 twice builds one controller from
            // WeldaNiaControllerFactory and then reapplies it on the second tap.
            if (fragment.lastState != position) {
                // 底部点击时,切换特效
                fragment.lastState = position;
                // 切换一个新的图层
                fragment.weldaNiaView.setController(WeldaNiaControllerFactory.getController(fragment.rootView, position));
            } else {
                // 上次点击也是当前的item项,则更新当前参数
                PhotoContentView contentView = fragment.weldaNiaView.renderView;
                // Passing the view its current controller again reapplies it without creating a
                // new one.
                contentView.setController(contentView.controller);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        switch (kind) {
            case 1:
                final EveryBackgroundFragment everyBackgroundFragment = ((EveryBackgroundFragment) owner);
                EveryBackgroundAdapter everyBackAdapter = (EveryBackgroundAdapter) target;
                EveryBackgroundAdapter.Bean everyBackgroundBean = (EveryBackgroundAdapter.Bean) everyBackAdapter.getItem(position);
                // ViewModelProvider returns the same PaintViewModel for the same owner, so other
                // screens built on requireActivity() see this update.
                ViewModelProvider mViewModelProvider = new ViewModelProvider(everyBackgroundFragment.requireActivity());
                // The provider is built from requireActivity, which throws if the fragment is not
                // attached to an activity.
                PaintViewModel mPaintViewModel = mViewModelProvider.get(PaintViewModel.class);
                // LiveData.setValue must run on the main thread, which is where this click
                // callback is delivered.
                mPaintViewModel.getSelectedBackground().setValue(everyBackgroundBean.getImageId());
                break;
            case 2:
                final GlassBackgroundFragment glassFragment = ((GlassBackgroundFragment) target);
                EveryImageAdapter glassAdapter = (EveryImageAdapter) owner;
                EveryImageAdapter.Bean glassBean = (EveryImageAdapter.Bean) glassAdapter.getItem(position);
                int imageId = glassBean.getImageId();
                DebugLog.log("test_pos", imageId);
                // Each image kind starts the same activity the same way, differing only in the
                // fragment and adapter types it casts to.
                Intent intent = new Intent(glassFragment.getActivity(), FreePaintingActivity.class);
                intent.putExtra("pos", imageId);
                glassFragment.startActivity(intent);
                break;
            case 3:
                final HairyBackgroundFragment hairyFragment = ((HairyBackgroundFragment) target);
                HairyBackgroundAdapter hairyAdapter = (HairyBackgroundAdapter) owner;
                HairyBackgroundAdapter.Bean hairyBean = (HairyBackgroundAdapter.Bean) hairyAdapter.getItem(position);
                int hairyImageId = hairyBean.getImageId();
                DebugLog.log("test_pos", hairyImageId);
                Intent hairyIntent = new Intent(hairyFragment.getActivity(), FreePaintingActivity.class);
                hairyIntent.putExtra("pos", hairyImageId);
                hairyFragment.startActivity(hairyIntent);
                break;
            case 4:
                final PlasticBackgroundFragment plasticFragment = ((PlasticBackgroundFragment) target);
                EveryImageAdapter plasticAdapter = (EveryImageAdapter) owner;
                EveryImageAdapter.Bean plasticBean = (EveryImageAdapter.Bean) plasticAdapter.getItem(position);
                int plasticImageId = plasticBean.getImageId();
                DebugLog.log("test_pos", plasticImageId);
                Intent plasticIntent = new Intent(plasticFragment.getActivity(), FreePaintingActivity.class);
                plasticIntent.putExtra("pos", plasticImageId);
                plasticFragment.startActivity(plasticIntent);
                break;
            case 0:
                ColorAdapter colorAdapter = (ColorAdapter) owner;
                ColorFragment colorFragment = ((ColorFragment) target);
                // The old position is saved before being overwritten, so notifyItemChanged is called
                // for both the previous and the new position.
                int oldPosition = colorAdapter.getSelectedPosition();
                colorAdapter.setSelectedPosition(position);
                colorAdapter.notifyItemChanged(oldPosition);
                colorAdapter.notifyItemChanged(colorAdapter.getSelectedPosition());
                // 改变画笔颜色
                int colorInt = ((ColorAdapter.Bean) colorAdapter.getItem(position)).getColorInt();
                ViewModelProvider mColorViewModelProvider = new ViewModelProvider(colorFragment.requireActivity());// 获取viewModel
                PaintViewModel mColorPaintViewModel = mColorViewModelProvider.get(PaintViewModel.class);
                // Posted through the activity-scoped PaintViewModel, so any observer of that
                // model's colour data receives colorInt.
                mColorPaintViewModel.getColor().setValue(colorInt);
                break;
            // Covers every kind outside 0 to 4, treating target as SculptureBackgroundFragment and
            // owner as SculptureBackgroundAdapter.
            default:
                final SculptureBackgroundFragment sculptureFragment = ((SculptureBackgroundFragment) target);
                SculptureBackgroundAdapter sculptureAdapter = (SculptureBackgroundAdapter) owner;
                SculptureBackgroundAdapter.Bean sculptureBean = (SculptureBackgroundAdapter.Bean) sculptureAdapter.getItem(position);
                int sculptureImageId = sculptureBean.getImageId();
                DebugLog.log("test_pos", sculptureImageId);
                Intent sculptureIntent = new Intent(sculptureFragment.getActivity(), FreePaintingActivity.class);
                sculptureIntent.putExtra("pos", sculptureImageId);
                sculptureFragment.startActivity(sculptureIntent);
                break;
        }
    }
}
