/*
 * Serves two roles through three generic slots. As an ObservableOnSubscribe it renders a filter
 * over the adapter's source bitmap with GPUImage and writes a PNG of the result into the adapter's
 * disk cache under the given key. It then emits the bitmap through onNext once the cache attempt
 * finishes. As a permission listener it forwards the result, with an activity, a listener and a
 * permission array, to PermissionUtils.handlePermissionResult.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.ralbenex.freepaint.weldania.bean.FilterBean;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Objects;

import base.BaseBindingActivity;
import com.bumptech.glide.disklrucache.DiskLruCache;

import diskcache.DiskLruCacheHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.permission.PermissionResultListener;
import app.weldania.filter.FilterAdapter;
import app.util.PermissionUtils;
import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class FilterSaveTask implements PermissionResultListener, ObservableOnSubscribe {
  public final Object first;
  public final Object second;
  public final Object third;

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    FilterAdapter filterAdapter = (FilterAdapter) first;
    FilterBean filterBean = (FilterBean) second;
    String cacheKey = (String) third;
    // A new GPUImage is built on each subscription from the adapter's context and source bitmap.
    GPUImage gpuImage = new GPUImage(filterAdapter.context);
    gpuImage.setImage(filterAdapter.sourceBitmap);
    gpuImage.setFilter(filterBean.getGpuImageFilter());
    Bitmap finalBitmap = gpuImage.getBitmapWithFilterApplied();
    DiskLruCacheHelper cache = filterAdapter.cache;
    // Throws NullPointerException when the adapter has no cache, after the filter has already been
    // rendered.
    Objects.requireNonNull(cache);
    DiskLruCache.Editor editor = null;
    OutputStream outputStream = null;
    byte[] bytes;
    if (finalBitmap == null) {
      bytes = null;
    } else {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value of 100 does not change the output.
      finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
      bytes = byteStream.toByteArray();
    }
    // Store the filtered image in the cache; failures only abort the cache entry
    try {
      editor = cache.edit(cacheKey);
      // A null editor skips writing, so nothing is cached for that key.
      if (editor != null) {
        outputStream = new FileOutputStream(editor.getFile(0));
        // When rendering gave no bitmap, bytes is null and write throws; the catch below then
        // aborts the edit.
        outputStream.write(bytes);
        outputStream.flush();
        editor.commit();
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (editor != null) {
        try {
          editor.abort();
        } catch (IOException e_abort) {
          e_abort.printStackTrace();
        }
      }
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e_close) {
          e_close.printStackTrace();
        }
      }
    }
    // Emitted after the cache attempt whatever its outcome, since cache errors are caught and only
    // logged.
    emitter.onNext(finalBitmap);
  }

  @Override
  public final void onPermissionResult(Object result) {
    BaseBindingActivity activity = (BaseBindingActivity) first;
    PermissionListener listener = (PermissionListener) second;
    // In this role the third slot holds the permission array, which is copied before being passed
    // on.
    String[] permissions = (String[]) third;
    Boolean allGranted = (Boolean) result;
    PermissionUtils.handlePermissionResult(
        Boolean.TRUE.equals(allGranted),
        activity,
        listener,
        Arrays.copyOf(permissions, permissions.length));
  }

  public FilterSaveTask(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
