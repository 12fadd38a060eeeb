/*
 * Runnable that passes a bitmap to GPUImage's native adjustBitmap and then releases a semaphore,
 * so a thread waiting on it can continue once the adjustment has returned.
 */
package photo.render;

import android.graphics.Bitmap;

import java.util.concurrent.Semaphore;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final  class BitmapAdjustTask implements Runnable {
    public final Bitmap bitmap;
    public final Semaphore semaphore;

    @Override // java.lang.Runnable
    public final void run() {
        GPUImageNativeLibrary.adjustBitmap(this.bitmap);
        this.semaphore.release();
    }

    public BitmapAdjustTask(Bitmap bitmap, Semaphore semaphore) {
        this.bitmap = bitmap;
        this.semaphore = semaphore;
    }
}
