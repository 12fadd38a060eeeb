package com.ralbenex.freepaint.weldania.view;

import android.view.View;

import androidx.emoji2.text.k_2;

import logging.DebugLog;

import photo.render.BitmapSaveCallback;

import app.callbacks.ActionListener;

import scheduler.IoScheduler;

import mainthread.AndroidSchedulers;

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
        // The padding insets the container by the gap between bitmapRect and viewRect, so the
        // content lines up with the bitmap. For example, a view right of 1080 and a bitmap right
        // of 1000 gives a right padding of 80. Fractions are truncated.
        editingView.imageContainer.setPadding((int) editingView.imageState.bitmapRect.left, (int) editingView.imageState.bitmapRect.top, (int) (editingView.imageState.viewRect.right - editingView.imageState.bitmapRect.right), (int) (editingView.imageState.viewRect.bottom - editingView.imageState.bitmapRect.bottom));
        editingView.imageView.setImage(editingView.imageState.bitmap);
        editingView.imageView.setFilter(editingView.filter);
        // There is no handler while the view is detached, so the delayed step is skipped.
        if (editingView.getHandler() == null) {
            return;
        }
        editingView.getHandler().postDelayed(new k_2(this, 1), 10);
    }
    
    @Override
    public final void handleResult(boolean result, GLWeldaNiaView.EndCallback endFunc) {
        DebugLog.log("onEnd_isSetResult====" + result);
        // The save work runs on IoScheduler and its result is handled on the main thread. The
        // subscription is kept in editingView.disposable.
        if (result) {
            editingView.disposable = androidx.activity.result.c.b(new BitmapSaveCallback(this, endFunc)).subscribeOn(IoScheduler.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionListener(this, endFunc, 6), new BitmapSaveCallback(this, endFunc));
        } else {
            GLWeldaNiaView.endEditing(editingView, true, null, 10, endFunc);
        }
    }
}
