package app.painting.background;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import adapter.BaseRecyclerAdapter;
import app.adapters.BrushImageAdapter;
import app.adapters.ColorAdapter;
import app.adapters.EveryBackgroundAdapter;
import app.adapters.EveryImageAdapter;
import app.adapters.ThemeImageAdapter;
import app.paint.PaintViewModel;
import app.weldania.filter.ToolAdapter;

import com.ralbenex.freepaint.activity.FreePaintingActivity;
import com.ralbenex.freepaint.weldania.WeldaNiaFragment;
import com.ralbenex.freepaint.weldania.control.PhotoBaseController;

import intrinsics.KotlinIntrinsics;
import listener.OnAdapterItemClickListener;
import listener.OnPositionSelectedListener;
import logging.DebugLog;
import photo.render.PhotoContentView;

/**
 * One listener class serves several screens. In onItemClick, kind decides how owner and target are
 * cast, so the objects given to the constructor must match the kind or a ClassCastException
 * follows.
 */
public final class SelectionCallback implements OnPositionSelectedListener, OnAdapterItemClickListener {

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
        adapter.f();

        boolean intialized;
        // Read under the PhotoBaseController class lock, so the read is ordered with any other
        // access that synchronizes on that class.
        synchronized (PhotoBaseController.class) {
            intialized = PhotoBaseController.initialized;
        }
        // While the flag is set, a click only moves the adapter selection and leaves the
        // controller unchanged.
        if (intialized) {
            // 只在初始化的一瞬间返回,此时menu栏点击没反应
        } else {
            // lastState holds the last applied position. A new position builds a fresh controller;
            // the same position reapplies the current one.
            if (fragment.lastState != position) {
                // 底部点击时,切换特效
                fragment.lastState = position;
                // 切换一个新的图层
                fragment.weldaNiaView.setController(KotlinIntrinsics.createController(fragment.rootView, position));
            } else {
                // 上次点击也是当前的item项,则更新当前参数
                PhotoContentView contentView = fragment.weldaNiaView.contentView;
                contentView.setController(contentView.currentController);
            }
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
        // The roles swap by kind: in case 1 owner is the fragment and target the adapter, while in
        // the other cases owner is the adapter and target the fragment.
        switch (kind) {
            case 1:
                final EveryBackgroundFragment mFragment = ((EveryBackgroundFragment) owner);
                EveryBackgroundAdapter everyBackAdapter = (EveryBackgroundAdapter) target;
                int initialIndex = EveryBackgroundFragment.initialIndex;
                EveryBackgroundAdapter.EveryBackgroundBean everyBackgroundBean = (EveryBackgroundAdapter.EveryBackgroundBean) everyBackAdapter.getItem(position);
                // ViewModelProvider returns the same PaintViewModel for the same owner, so other
                // screens built on k0() see this update.
                ViewModelProvider mViewModelProvider = new ViewModelProvider(mFragment.k0());
                PaintViewModel mPaintViewModel = mViewModelProvider.get(PaintViewModel.class);
                mPaintViewModel.progress.j(everyBackgroundBean.imageId);
                break;
            case 2:
                final GlassBackgroundFragment mFragment1 = ((GlassBackgroundFragment) target);
                EveryImageAdapter hotAdapter1 = (EveryImageAdapter) owner;
                int initialIndex1 = GlassBackgroundFragment.initialIndex;
                EveryImageAdapter.EveryImageBean everyImageBean1 = (EveryImageAdapter.EveryImageBean) hotAdapter1.getItem(position);
                int imageId = everyImageBean1.imageId;
                DebugLog.log("test_pos", imageId);
                Intent intent = new Intent(mFragment1.t(), FreePaintingActivity.class);
                // The image id travels under the "pos" key, which must match the key
                // FreePaintingActivity reads.
                intent.putExtra("pos", imageId);
                mFragment1.startActivity(intent);
                break;
            case 3:
                final HairyBackgroundFragment mFragment2 = ((HairyBackgroundFragment) target);
                ThemeImageAdapter hotAdapter2 = (ThemeImageAdapter) owner;
                int initialIndex2 = HairyBackgroundFragment.initialIndex;
                ThemeImageAdapter.ThemeImageBean everyImageBean2 = (ThemeImageAdapter.ThemeImageBean) hotAdapter2.getItem(position);
                int imageId2 = everyImageBean2.imageId;
                DebugLog.log("test_pos", imageId2);
                Intent intent2 = new Intent(mFragment2.t(), FreePaintingActivity.class);
                intent2.putExtra("pos", imageId2);
                mFragment2.startActivity(intent2);
                break;
            case 4:
                final PlasticBackgroundFragment mFragment3 = ((PlasticBackgroundFragment) target);
                EveryImageAdapter hotAdapter3 = (EveryImageAdapter) owner;
                int initialIndex3 = PlasticBackgroundFragment.initialIndex;
                EveryImageAdapter.EveryImageBean everyImageBean3 = (EveryImageAdapter.EveryImageBean) hotAdapter3.getItem(position);
                int imageId3 = everyImageBean3.imageId;
                DebugLog.log("test_pos", imageId3);
                Intent intent3 = new Intent(mFragment3.t(), FreePaintingActivity.class);
                intent3.putExtra("pos", imageId3);
                mFragment3.startActivity(intent3);
                break;
            case 0:
                ColorAdapter colorAlwaysAdapter = (ColorAdapter) owner;
                ColorFragment colorFragment = ((ColorFragment) target);
                int a0 = ColorFragment.initialIndex;
                // The old position is saved before being overwritten, so h() is called for both
                // the previous and the new position.
                int tmp = colorAlwaysAdapter.selectedPosition;
                colorAlwaysAdapter.selectedPosition = position;
                colorAlwaysAdapter.h(tmp);
                colorAlwaysAdapter.h(colorAlwaysAdapter.selectedPosition);
                // 改变画笔颜色
                int colorInt = ((ColorAdapter.ColorBean) colorAlwaysAdapter.getItem(position)).colorInt;
                ViewModelProvider mViewModelProvider1 = new ViewModelProvider(colorFragment.k0());// 获取viewModel
                PaintViewModel mPaintViewModel1 = mViewModelProvider1.get(PaintViewModel.class);
                mPaintViewModel1.color.j(colorInt);
                break;
            // Covers every kind outside 0 to 4, treating target as SculptureBackgroundFragment and
            // owner as BrushImageAdapter.
            default:
                final SculptureBackgroundFragment mFragment6 = ((SculptureBackgroundFragment) target);
                BrushImageAdapter hotAdapter6 = (BrushImageAdapter) owner;
                int initialIndex6 = SculptureBackgroundFragment.initialIndex;
                BrushImageAdapter.BrushImageBean everyImageBean6 = (BrushImageAdapter.BrushImageBean) hotAdapter6.getItem(position);
                int imageId6 = everyImageBean6.imageId;
                DebugLog.log("test_pos", imageId6);
                Intent intent6 = new Intent(mFragment6.t(), FreePaintingActivity.class);
                intent6.putExtra("pos", imageId6);
                mFragment6.startActivity(intent6);
                break;
        }
    }
}
