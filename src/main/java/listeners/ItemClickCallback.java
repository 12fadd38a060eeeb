package listeners;

import com.ralbenex.freepaint.weldania.control.PhotoTailoringController;

import app.weldania.filter.CuttingRatioAdapter;
import listener.OnPositionSelectedListener;

/**
 * A tap on a crop ratio: it becomes the selected one and the crop takes its ratio.
 */
public final class ItemClickCallback implements OnPositionSelectedListener {
    public final PhotoTailoringController controller;
    public final int type;

    public ItemClickCallback(PhotoTailoringController controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public void onPositionSelected(int position) {
        CuttingRatioAdapter adapter = controller.ratioAdapter;
        if (adapter == null) {
            return;
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        controller.applyRatio(adapter.getRatioAt(position));
    }
}
