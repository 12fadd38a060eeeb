/*
 * Routes seven callback interfaces through one stored instance and type, casting the instance to
 * whatever each callback needs. Choosing a mirror mode updates the mode adapter, the mirror state,
 * the seek bar's ranges and mode, and then reapplies the filter. Permission results go to
 * PermissionUtils.handlePermissionResult, and a gallery Uri opens a WeldaNiaFragment. Item clicks
 * either open an EveryBackgroundFragment or select a brush and publish its image id through
 * PaintViewModel. The remaining callbacks close a controller with its loading dialog, or show a
 * filtered bitmap in a list row.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.activity.MainActivity;
import com.ralbenex.freepaint.weldania.WeldaNiaFragment;
import com.ralbenex.freepaint.weldania.control.PhotoBaseController;
import com.ralbenex.freepaint.weldania.control.PhotoInversionController;
import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;
import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;

import app.adapters.BrushPainterAdapter;
import base.BaseBindingActivity;
import app.paint.PaintViewModel;
import app.painting.background.BackgroundFragment;
import app.painting.background.BrushFragment;
import app.painting.background.EveryBackgroundFragment;
import app.painting.background.FreePaintingFragment;
import app.permission.PermissionResultListener;
import app.weldania.filter.InversionModeAdapter;
import app.weldania.filter.ModeSelector;
import app.weldania.filter.TabTitleAdapter;
import app.util.PermissionUtils;
import io.reactivex.functions.Consumer;
import logging.DebugLog;
import mirror.MirrorState;

public final class CallbackHandler
    implements PermissionResultListener,
        ActivityResultCallback,
        OnItemClickListener,
        Consumer,
        ModeSelector.OnModeSelectedListener,
        TabTitleAdapter.TabSelectListener,
        GLWeldaNiaView.BitmapListener {
  /**
   * Read only by onItemClick: 2 handles the background list, and every other value handles the
   * brush list.
   */
  public final int type;
  public final Object instance;

  @Override
  public final void onModeSelected(int mode) {
    PhotoInversionController controller = (PhotoInversionController) instance;
    // Nothing changes until the controller has a bottom seek bar, and reselecting the current mode
    // leaves modeChanged false, so the filter is not reapplied.
    if (controller.bottomSeekbar != null) {
      InversionModeAdapter adapter = controller.modeAdapter;
      int oldMode = adapter.selectedPosition;
      boolean modeChanged;
      if (oldMode == mode) {
        modeChanged = false;
      } else {
        // Both the old and the new row are notified so the adapter redraws the deselected and the
        // selected item.
        adapter.selectedPosition = mode;
        adapter.notifyItemChanged(oldMode);
        adapter.notifyItemChanged(adapter.selectedPosition);
        modeChanged = true;
      }
      if (modeChanged) {
        MirrorState mirrorFilter = controller.mirrorState;
        // The mode is kept in the state field and also written through setInteger at modeLocation,
        // so both must stay in step.
        mirrorFilter.mode = mode;
        mirrorFilter.setInteger(mirrorFilter.modeLocation, mode);
        // Seek bar ranges for the selected mode
        float[] range = new float[4];
        // The array holds two pairs, min1, max1, min2, max2. Modes 1-2 set the first pair to ±0.25
        // and 3-4 set it to ±1/3. Modes 5-6 and 7-8 set the second pair the same way, 9-10 set
        // both pairs to ±0.25, and any other mode leaves all four at zero.
        switch (controller.mirrorState.mode) {
          case 1:
          case 2:
            range[0] = -0.25f;
            range[1] = 0.25f;
            range[2] = 0.0f;
            range[3] = 0.0f;
            break;
          case 3:
          case 4:
            range[0] = -0.33333334f;
            range[1] = 0.33333334f;
            range[2] = 0.0f;
            range[3] = 0.0f;
            break;
          case 5:
          case 6:
            range[0] = 0.0f;
            range[1] = 0.0f;
            range[2] = -0.25f;
            range[3] = 0.25f;
            break;
          case 7:
          case 8:
            range[0] = 0.0f;
            range[1] = 0.0f;
            range[2] = -0.33333334f;
            range[3] = 0.33333334f;
            break;
          case 9:
          case 10:
            range[0] = -0.25f;
            range[1] = 0.25f;
            range[2] = -0.25f;
            range[3] = 0.25f;
            break;
          default:
            range[0] = 0.0f;
            range[1] = 0.0f;
            range[2] = 0.0f;
            range[3] = 0.0f;
            break;
        }
        controller.bounds = range;
        if (range.length < 4) {
          controller.bottomSeekbar.setVisibility(View.GONE);
        } else {
          // rangeCount counts the non-empty pairs. Mode 9 yields two and switches the bar to range
          // mode, where the second setRangeValues call is the last applied. Mode 3 yields one and
          // gives single mode, and mode 0 yields none, which hides the bar.
          int rangeCount = 0;
          if (range[0] != range[1]) {
            controller.bottomSeekbar.setRangeValues(range[0], range[1]);
            rangeCount = 1;
          }
          float[] bounds = controller.bounds;
          if (bounds[2] != bounds[3]) {
            rangeCount++;
            controller.bottomSeekbar.setRangeValues(bounds[2], bounds[3]);
          }
          if (rangeCount == 2) {
            controller.bottomSeekbar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
          } else if (rangeCount == 1) {
            controller.bottomSeekbar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_SINGLE);
          } else if (controller.bottomSeekbar.getVisibility() == View.VISIBLE) {
            controller.bottomSeekbar.setVisibility(View.GONE);
          }
          // The bar is shown again whenever at least one pair is usable, for example after
          // switching from mode 0 to mode 1.
          if (rangeCount != 0 && controller.bottomSeekbar.getVisibility() != View.VISIBLE) {
            controller.bottomSeekbar.setVisibility(View.VISIBLE);
          }
        }
        // Progress and offset are reset to zero before the listener reapplies the state, so a new
        // mode starts from no offset.
        controller.bottomSeekbar.setProgressRange(0.0f, 0.0f);
        controller.mirrorState.setOffset(0.0f, 0.0f);
        controller.listener.applyFilter(controller.mirrorState);
      }
    }
  }

  @Override
  public final void onPermissionResult(Object result) {
    PermissionRequest permissionRequest = (PermissionRequest) instance;
    Boolean allGranted = (Boolean) result;
    // A null result counts as denied, the same as false.
    boolean granted = Boolean.TRUE.equals(allGranted);
    BaseBindingActivity activity = permissionRequest.getActivity();
    PermissionListener listener = permissionRequest.getListener();
    String[] permissions = permissionRequest.getPermissions();
    PermissionUtils.handlePermissionResult(
        granted, activity, listener, Arrays.copyOf(permissions, permissions.length));
  }

  @Override
  public final void onActivityResult(Object result) {
    MainActivity mainActivity = (MainActivity) instance;
    Uri uri = (Uri) result;
    // A null result is ignored, leaving the current fragment in place.
    if (uri != null) {
      DebugLog.log("test_goGallery", uri);
      Bundle bundle = new Bundle();
      // This key must match the one WeldaNiaFragment reads its source image from.
      bundle.putParcelable("ImageSource", uri);
      WeldaNiaFragment weldaNiaFragment = new WeldaNiaFragment();
      weldaNiaFragment.setArguments(bundle);
      // The new fragment replaces whatever occupies the make_log container.
      mainActivity.replaceFragment(R.id.make_log, weldaNiaFragment);
    }
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    switch (type) {
      case 2:
        {
          BackgroundFragment backgroundFragment = (BackgroundFragment) instance;
          // The list is hidden and the child fragment is added into every_back_fragment_log,
          // inside the background fragment's own child manager.
          backgroundFragment.getBinding()
              .recyclerView
              .setVisibility(View.GONE);
          DebugLog.log("test__", position);
          Bundle bundle = new Bundle();
          // The key includes a leading and a trailing space, so any reader of these arguments must
          // use exactly the same string.
          bundle.putInt(" POSITION_KEY ", position);
          EveryBackgroundFragment everyBackgroundFragment = new EveryBackgroundFragment();
          everyBackgroundFragment.setArguments(bundle);
          DebugLog.log("test_", bundle, bundle.containsKey(" POSITION_KEY "));
          backgroundFragment.getChildFragmentManager().beginTransaction()
              .add(R.id.every_back_fragment_log, everyBackgroundFragment).commit();
          DebugLog.log("test__", position);
          return;
        }
      default:
        {
          BrushFragment brushFragment = (BrushFragment) instance;
          Fragment fragment = brushFragment.getParentFragment();
          DebugLog.log("test_fragment", fragment == null);
          // The painting view's default paint is restored only when the brush fragment is hosted
          // by a FreePaintingFragment.
          if (fragment instanceof FreePaintingFragment) {
            ((FreePaintingFragment) fragment).getBinding()
                .paintingView
                .restoreDefaultPaint();
          }
          BrushPainterAdapter painterAdapter = brushFragment.painterAdapter;
          // The old position is saved before the change so both the previous and the new row can
          // be refreshed.
          int oldPosition = painterAdapter.getSelectedPosition();
          painterAdapter.setSelectedPosition(position);
          painterAdapter.notifyItemChanged(oldPosition);
          painterAdapter.notifyItemChanged(painterAdapter.getSelectedPosition());
          MutableLiveData<Integer> brushResId =
              new ViewModelProvider(brushFragment.requireActivity()).get(PaintViewModel.class).getSelectedImage();
          // Publishing the image id through the shared PaintViewModel lets observers of
          // selectedImage, such as ActionListener.onChanged, reload the brush bitmap.
          brushResId.setValue(
              ((BrushPainterAdapter.Bean) painterAdapter.getItem(position)).getImageId());
          return;
        }
    }
  }

  @Override
  public final void onBitmapSet(boolean loaded) {
    // The controller and the activity's loading dialog are dismissed whatever the loaded flag
    // says; rootView's context must be a BaseBindingActivity for the cast.
    PhotoBaseController controller = (PhotoBaseController) instance;
    controller.dismiss();
    ((BaseBindingActivity) controller.rootView.getContext()).loadingDialog().dismiss();
  }

  public CallbackHandler(Object instance, int type) {
    this.type = type;
    this.instance = instance;
  }

  @Override
  public final void accept(Object result) {
    // The instance is the row holder, and the filtered result is shown in its item_gpuImage view.
    BaseViewHolder baseViewHolder = (BaseViewHolder) instance;
    Bitmap filteredImage = (Bitmap) result;
    baseViewHolder.setImageBitmap(R.id.item_gpuImage, filteredImage);
  }
}
