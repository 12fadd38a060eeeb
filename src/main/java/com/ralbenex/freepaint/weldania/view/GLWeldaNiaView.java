package com.ralbenex.freepaint.weldania.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralbenex.freepaint.weldania.control.PhotoBaseController;

import app.editing.EditingController;
import app.filters.ImageSource;
import io.reactivex.disposables.Disposable;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import photo.render.PhotoContentView;
import photo.render.ViewUpdater;

/**
 * The photo-editing view: the canvas view that draws the photo and the active tool, and above it
 * a GPUImage view that shows GPU filters on the photo while a filter tool is editing.
 */
public class GLWeldaNiaView extends FrameLayout {
    public PhotoContentView renderView;
    public EditingController editingController;
    public FrameLayout imageContainer;
    public GPUImageView gpuImageView;
    public GPUImageFilter filter;
    public Disposable disposable;
    public ImageSource srcImageSource;

    /**
     * Shows and finishes GPU editing; EditingController forwards to it.
     */
    public interface EditingListener {
        void showEditingView();

        void handleResult(boolean result, BitmapListener endFunc);
    }

    /**
     * Told when GPU editing has ended; loaded is false when the result could not be captured.
     */
    public interface BitmapListener {
        void onBitmapSet(boolean loaded);
    }

    public GLWeldaNiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new PhotoContentView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageContainer = new FrameLayout(context);
        imageContainer.setVisibility(View.GONE);
        gpuImageView = new GPUImageView(context);
        imageContainer.addView(gpuImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editingController = renderView.photoContent;
        editingController.listener = new ViewUpdater(this);
        editingController.editingListener = new EditingViewListener(this);
    }

    /**
     * Ends GPU editing after delay ms: a captured bitmap becomes the photo (an undo step), the
     * canvas shows the photo again, and then endFunc learns whether it worked.
     */
    public static void endEditing(GLWeldaNiaView view, boolean ok, Bitmap bitmap, long delay, BitmapListener endFunc) {
        view.postDelayed(() -> {
            view.imageContainer.setVisibility(View.GONE);
            EditingController controller = view.editingController;
            if (controller == null) {
                return;
            }
            if (bitmap != null) {
                controller.commitBitmap(bitmap);
            }
            controller.ready = true;
            controller.reset();
            if (endFunc != null) {
                endFunc.onBitmapSet(ok);
            }
        }, delay);
    }

    /**
     * The photo the page opened with: it is shown, and reset returns to it.
     */
    public void setSrcImageSource(ImageSource source) {
        this.srcImageSource = source;
        setImgSource(source);
    }

    public void setImgSource(ImageSource source) {
        renderView.setImgSource(source);
    }

    public void setActivity(FragmentActivity activity) {
        editingController.activity = activity;
    }

    public void setChildFragmentManager(FragmentManager fragmentManager) {
        editingController.fragmentManager = fragmentManager;
    }

    public PhotoBaseController getController() {
        return renderView.getController();
    }

    public void setController(PhotoBaseController controller) {
        renderView.setController(controller);
    }

    public void setCompared(boolean compared) {
        renderView.setCompared(compared);
    }

    /**
     * The GPU view's current output at the given size; waits for the GL thread, so not on the UI
     * thread.
     */
    public Bitmap captureBitmap(int width, int height) throws InterruptedException {
        return gpuImageView.capture(width, height);
    }
}
