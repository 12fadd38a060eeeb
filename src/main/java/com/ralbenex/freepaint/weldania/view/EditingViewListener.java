/*
 * Shows the GPU preview when editing starts and finishes editing for a GLWeldaNiaView.
 * showEditingView lines the image container up with the bitmap area and hands the GPU view the
 * bitmap and filter. A short moment later it turns off the canvas drawing. handleResult either
 * saves the bitmap on a background thread or ends editing at once.
 */
package com.ralbenex.freepaint.weldania.view;

import android.view.View;

import logging.DebugLog;

import photo.render.BitmapSaveCallback;

import app.callbacks.ActionListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Carries out the show and finish steps of editing on the given GLWeldaNiaView.
 */
public final class EditingViewListener implements GLWeldaNiaView.EditingListener {
    
    public final GLWeldaNiaView editingView;
    
    public EditingViewListener(GLWeldaNiaView editingView) {
        this.editingView = editingView;
    }
    
    @Override
    public final void showEditingView() {
        editingView.imageContainer.setVisibility(View.VISIBLE);
        // The padding makes the container's content area equal bitmapRect inside viewRect. Left
        // and top are the bitmap's offsets, and right and bottom are the gaps to the view's edges;
        // for example, viewRect.right 1080 and bitmapRect.right 1000 give a right padding of 80.
        editingView.imageContainer.setPadding((int) editingView.editingController.bitmapRect.left, (int) editingView.editingController.bitmapRect.top, (int) (editingView.editingController.viewRect.right - editingView.editingController.bitmapRect.right), (int) (editingView.editingController.viewRect.bottom - editingView.editingController.bitmapRect.bottom));
        editingView.gpuImageView.setImage(editingView.editingController.bitmap);
        editingView.gpuImageView.setFilter(editingView.filter);
        // getHandler() is null when the view is not attached, and then the delayed step is skipped
        // and ready keeps its value.
        if (editingView.getHandler() == null) {
            return;
        }
        // Then the canvas stops drawing the photo, so only the GPU view shows it.
        editingView.getHandler().postDelayed(() -> {
            editingView.editingController.ready = false;
            editingView.renderView.invalidate();
        }, 10);
    }
    
    @Override
    public final void handleResult(boolean result, GLWeldaNiaView.BitmapListener endFunc) {
        DebugLog.log("onEnd_isSetResult====" + result);
        if (result) {
            // The save runs on the IO scheduler and its result arrives on the main thread; the
            // subscription is kept in editingView.disposable.
            editingView.disposable = Observable.create(new BitmapSaveCallback(this, endFunc)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionListener(this, endFunc, 6), new BitmapSaveCallback(this, endFunc));
        } else {
            GLWeldaNiaView.endEditing(editingView, true, null, 10, endFunc);
        }
    }
}
