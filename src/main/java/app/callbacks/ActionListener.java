/*
 * Bundles several unrelated callbacks into one class: the constructor stores an instance, an
 * argument and a type, and each callback casts them to the types it expects. The creator must
 * therefore pair the objects with the interface it registers, or the cast throws
 * ClassCastException. onChanged loads a brush bitmap sized by the argument, and onPermissionResult
 * either reports success or asks again. onItemClick opens FreePaintingActivity for the tapped
 * item, and accept ends an editing session with a loaded bitmap.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.adapters.ScenicSpotBackgroundAdapter;
import app.adapters.GroundGlassBackgroundAdapter;
import app.adapters.HotBackgroundAdapter;
import app.adapters.UriImageAdapter;
import base.BaseBindingActivity;
import app.painting.background.BitmapLoadCallback;
import app.painting.background.BrushFragment;
import app.painting.background.FreePaintingFragment;
import app.painting.background.GroundGlassBackgroundFragment;
import app.painting.background.HotBackgroundFragment;
import app.painting.background.ScenicSpotBackgroundFragment;
import app.permission.PermissionResultListener;
import app.util.PermissionUtils;
import io.reactivex.functions.Consumer;
import logging.DebugLog;

import com.ralbenex.freepaint.activity.FreePaintingActivity;
import com.ralbenex.freepaint.activity.MyPaintingsActivity;
import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;
import com.ralbenex.freepaint.weldania.view.EditingViewListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;

public final class ActionListener
    implements PermissionResultListener, OnItemClickListener, Observer, Consumer {
  /**
   * Read only by onItemClick: 1 opens a saved painting by Uri, 3 and 4 open ground-glass and hot
   * backgrounds, and any other value falls to the scenic-spot branch.
   */
  public final int type;
  /**
   * Cast differently by each callback, so one instance of this class serves only the callback its
   * fields were built for.
   */
  public final Object instance;
  public final Object argument;

  @Override
  public final void onChanged(Object result) {
    // Here the instance is a BrushFragment, the argument is a nullable pixel size, and the
    // observed value is the image resource id to load.
    Fragment brushFragment = (BrushFragment) instance;
    Integer size = (Integer) argument;
    Integer resId = (Integer) result;
    Fragment fragment = brushFragment.getParentFragment();
    DebugLog.log("test_fragment", fragment == null);
    // The change is ignored unless the brush fragment sits inside a FreePaintingFragment and a
    // size was supplied.
    if (fragment instanceof FreePaintingFragment && size != null) {
      BaseRequestOptions options = Glide.with(brushFragment.requireContext()).asBitmap().load(resId);
      // The same value is used for width and height, so a size of 64 requests a 64x64 bitmap,
      // delivered to a BitmapLoadCallback built around the parent fragment.
      int intValue = size;
      ((RequestBuilder) options.override(intValue, intValue))
          .into(new BitmapLoadCallback((FreePaintingFragment) fragment));
    }
  }

  @Override
  public final void onPermissionResult(Object result) {
    // The instance is the dialog whose permissions are in play, and the argument is the activity
    // that requests them again.
    PermissionDialog permissionDialog = (PermissionDialog) instance;
    BaseBindingActivity baseBindingActivity = (BaseBindingActivity) argument;
    Boolean allGranted = (Boolean) result;
    Boolean granted = Boolean.TRUE;
    // A null or false result takes the else branch, so any outcome other than all granted requests
    // the same permissions again, with the dialog as listener.
    if (granted.equals(allGranted)) {
      permissionDialog.resultCallback.invoke(granted);
    } else {
      String[] permissions = permissionDialog.getPermissions();
      PermissionUtils.requestPermission(
          baseBindingActivity, permissionDialog, Arrays.copyOf(permissions, permissions.length));
    }
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    switch (type) {
      case 1:
        {
          UriImageAdapter uriImageAdapter = (UriImageAdapter) instance;
          MyPaintingsActivity myPaintingsActivity = (MyPaintingsActivity) argument;
          // The position must index an existing item; the saved painting's Uri travels under the
          // "posUri" extra.
          Uri uri = ((UriImageAdapter.Bean) uriImageAdapter.getItem(position)).getImageUri();
          Intent intent = new Intent(myPaintingsActivity, FreePaintingActivity.class);
          intent.putExtra("posUri", uri);
          myPaintingsActivity.startActivity(intent);
          return;
        }
      case 3:
        {
          GroundGlassBackgroundAdapter groundGlassAdapter = (GroundGlassBackgroundAdapter) instance;
          Fragment fragment = (GroundGlassBackgroundFragment) argument;
          // Cases 3, 4 and the default differ only in adapter and fragment types; each passes the
          // item's image id under "pos" and starts the activity from the fragment.
          int imageId = ((GroundGlassBackgroundAdapter.Bean) groundGlassAdapter.getItem(position)).getImageId();
          DebugLog.log("test_pos", imageId);
          Intent intent = new Intent(fragment.getActivity(), FreePaintingActivity.class);
          intent.putExtra("pos", imageId);
          fragment.startActivity(intent);
          return;
        }
      case 4:
        {
          HotBackgroundAdapter hotAdapter = (HotBackgroundAdapter) instance;
          Fragment fragment = (HotBackgroundFragment) argument;
          int imageId =
              ((HotBackgroundAdapter.Bean) hotAdapter.getItem(position)).getImageId();
          DebugLog.log("test_pos", imageId);
          Intent intent = new Intent(fragment.getActivity(), FreePaintingActivity.class);
          intent.putExtra("pos", imageId);
          fragment.startActivity(intent);
          return;
        }
      default:
        {
          ScenicSpotBackgroundAdapter scenicSpotAdapter = (ScenicSpotBackgroundAdapter) instance;
          Fragment fragment = (ScenicSpotBackgroundFragment) argument;
          int imageId =
              ((ScenicSpotBackgroundAdapter.Bean) scenicSpotAdapter.getItem(position)).getImageId();
          DebugLog.log("test_pos", imageId);
          Intent intent = new Intent(fragment.getActivity(), FreePaintingActivity.class);
          intent.putExtra("pos", imageId);
          fragment.startActivity(intent);
          return;
        }
    }
  }

  public ActionListener(Object instance, Object argument, int type) {
    this.type = type;
    this.instance = instance;
    this.argument = argument;
  }

  @Override
  public final void accept(Object result) {
    EditingViewListener editingViewListener = (EditingViewListener) instance;
    GLWeldaNiaView.BitmapListener bitmapListener =
        (GLWeldaNiaView.BitmapListener) argument;
    Bitmap loadedBitmap = (Bitmap) result;
    // The instance supplies the view being edited and the argument is the listener that is told
    // when the bitmap is set; the passed true and 100L are fixed for every call.
    GLWeldaNiaView.endEditing(
        editingViewListener.editingView, true, loadedBitmap, 100L, bitmapListener);
  }
}
