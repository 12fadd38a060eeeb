/*
 * Runs the photo-editing page. onCreate takes the ImageSource from the arguments, and
 * initObservers hands it to GLWeldaNiaView along with either a factory-made controller or a
 * horizontal tool strip. Toolbar clicks drive undo, redo and reset on the shared UndoManager,
 * toggle the tool strip, or export the edited bitmap and open SaveShareActivity with the saved
 * path. Back goes to the active controller's close handler or else to an exit dialog. EventBus
 * messages from child panels close those panels, trigger back handling, refresh the undo and redo
 * buttons and show the picture load error.
 */
package com.ralbenex.freepaint.weldania;

import app.dialog.ConfirmDialogFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editing.BaseFragment;
import app.editing.ComparedTouchListener;
import app.editing.EditingController;
import app.editing.PhotoEditorListener;
import app.filters.CanvasPool;
import app.filters.ImageSource;
import app.filters.PrefsEditor;
import app.filters.ViewAnimator;
import app.painting.background.SelectionCallback;
import app.weldania.filter.ToolAdapter;

import app.event.BlendEvent;
import app.event.WeldaNiaEvent;
import app.event.StackEvent;
import events.MessageEvent;
import toast.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.activity.SaveShareActivity;
import com.ralbenex.freepaint.weldania.control.PhotoBaseController;
import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;
import com.ralbenex.freepaint.weldania.view.SelImageView;

import logging.DebugLog;

import base.BaseBindingActivity;

import app.undo.EditAction;
import app.undo.UndoManager;

import app.decoration.GridSpacingDecoration;

import app.util.WeldaNiaControllerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 照片编辑页面*/
public class WeldaNiaFragment extends BaseFragment {
    public static final int REQUEST_FLAG = 0;

    @BindView(R.id.gl_photo_editing_view)
    public GLWeldaNiaView weldaNiaView;
    @BindView(R.id.layout_photo)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.undo_bar)
    public SelImageView undoBar;
    @BindView(R.id.redo_bar)
    public SelImageView redoBar;
    @BindView(R.id.reset_bar)
    public SelImageView resetBar;
    @BindView(R.id.siv_save)
    public SelImageView sivSave;
    @BindView(R.id.compared_bar)
    public SelImageView comparedBar;
    @BindView(R.id.foot_list_view)
    public RecyclerView footListView;


    public int lastState;


    /**
     * Stays null unless onCreate finds an "ImageSource" argument or a 1001 event replaces it.
     * initObservers passes it to the view.
     */
    public ImageSource imageSource = null;


   /**
    * Created in onCreate. Its preferences hold the IMAGE_SIZE flag, which initObservers reads and
    * the back button clears.
    */
   public PrefsEditor settingsStore;


   /**
    * Created lazily the first time back is pressed with no active controller, then reused for
    * later presses.
    */
   public ConfirmDialogFragment exitDialog;

   /**
    * True while the tool strip slides in or out. onClick ignores every click during that time.
    */
   public boolean isBusy = false;

    @Override
    public void initData() {
        lastState = -1;
        // Clears the static animating flag shared by all PhotoBaseController instances, holding
        // the class lock while writing it.
        synchronized (PhotoBaseController.class) {
            PhotoBaseController.animating = false;
        }
    }

    @Override
    public void initView() {
        // UndoManager is a single shared instance. Clearing it keeps actions from an earlier
        // session out of this page. onDestroy clears it again.
        UndoManager.getInstance().clear();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        // The compare button is driven by raw touches, which is why it is absent from the @OnClick
        // list below.
        comparedBar.setOnTouchListener(new ComparedTouchListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_fragment_photo_editing;
    }

    @Override
    public void initObservers() {
        int changeSizeFrequency = getActivity().getSharedPreferences("time_and_changeSizeFrequency", Context.MODE_PRIVATE).getInt("changeSizeFrequency", 0);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastday = getActivity().getSharedPreferences("time_and_changeSizeFrequency", Context.MODE_PRIVATE).getInt("changeSizeLastday", 0);
        // When IMAGE_SIZE is true the compare button is hidden. The back button writes the flag
        // back to false before leaving.
        @SuppressLint("RestrictedApi") boolean changeImgSize=settingsStore.preferences.getBoolean("IMAGE_SIZE", false);
        if(changeImgSize){
            comparedBar.setVisibility(View.GONE);
        }else {
            comparedBar.setVisibility(View.VISIBLE);
        }

        weldaNiaView.setSrcImageSource(imageSource);

        weldaNiaView.setActivity(activity);

        weldaNiaView.setChildFragmentManager(getChildFragmentManager());


        // Controller type 4 takes its controller from the factory. The tool strip is built only on
        // the other path and only when the arguments and the activity are present.
        if (getArguments() != null && getArguments().getInt("controller_type") == 4)
            weldaNiaView.setController(
                    WeldaNiaControllerFactory.getController(rootView, getArguments().getInt("controller_type")));
        else
        {
            // The tool strip is built only when arguments exist, "controller_type" has no String
            // value and the fragment is still attached to an activity.
            if (getArguments() != null && getArguments().getString("controller_type") == null && getActivity() != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                footListView.setLayoutManager(layoutManager);
                ToolAdapter toolAdapter = new ToolAdapter(getActivity());
                footListView.setAdapter(toolAdapter);
                // This converts 5 dp to pixels, rounding to the nearest value. For example, at
                // density 2.75, 13.75 + 0.5 = 14.25, which becomes 14.
                int spacing = (int) (5 * activity.getResources().getDisplayMetrics().density + 0.5f);
                footListView.addItemDecoration(new GridSpacingDecoration(spacing));
                // Tool selections go through a SelectionCallback that holds this fragment and the
                // adapter.
                toolAdapter.callback = new SelectionCallback(this, toolAdapter, 6);
            }
        }
    }

    /**
     * When the view has a controller that is not released, back is handed to that controller's
     * onClose with its close view. Otherwise, back toggles the exit dialog: a dialog already added
     * is dismissed, and in every other case the dialog is shown under the tag "back". With no view
     * at all, the page finishes directly.
     */
    public void handleBack() {
        if(weldaNiaView!=null){
            PhotoBaseController controller = weldaNiaView.getController();
            if (controller != null && !controller.isReleased()) {
                controller.onClose(controller.ivClose);

            }else {
                // Pressing back while the dialog is showing closes the dialog instead of stacking
                // a second one.
                if (exitDialog != null && exitDialog.isAdded()) {
                    exitDialog.dismissDialog(true,false);
                } else {
                    if (exitDialog == null || !exitDialog.isRemoving()) {
                        if(exitDialog==null){
                            exitDialog = new ConfirmDialogFragment();
                            exitDialog.setMessage(getString(R.string.whether_to_exit));
                            exitDialog.setListener(new PhotoEditorListener(this));
                        }
                        exitDialog.show(getParentFragmentManager(), "back");

                    } else {
                        exitDialog.show(getParentFragmentManager(), "back");
                    }
                }
            }
        }else {
            // The view is null, so there is nothing to close or confirm.
            finishPage();
        }

    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_back, R.id.tv_tool, R.id.undo_bar, R.id.redo_bar, R.id.reset_bar,
            R.id.siv_save})
    public void onClick(View v) {
        // The flag is cleared only by the tool strip animation callbacks, so every button stays
        // blocked until that animation ends or is cancelled.
        if(isBusy) return;
        switch (v.getId()) {
            case R.id.iv_back:
                if(BaseBindingActivity.isFastClick()) return;
                // The editor is created once and kept on settingsStore, so later writes reuse it.
                if (settingsStore.editor == null) {
                    settingsStore.editor = settingsStore.preferences.edit();
                }
                settingsStore.editor.putBoolean("IMAGE_SIZE", false);
                SharedPreferences.Editor editor = settingsStore.editor;
                if (editor != null) {
                    // invoke the stored editor method when there is one, otherwise commit
                    boolean applied = false;
                    // When applyMethod is present it is invoked reflectively on the editor. If it
                    // is null or the invoke throws, applied stays false and commit() writes the
                    // change synchronously.
                    Method applyMethod = settingsStore.applyMethod;
                    if (applyMethod != null) {
                        try {
                            applyMethod.invoke(editor);
                            applied = true;
                        } catch (InvocationTargetException | IllegalAccessException e) {
                        }
                    }
                    if (!applied) {
                        settingsStore.editor.commit();
                    }
                }
                // Back handling runs only after IMAGE_SIZE has been written.
                handleBack();
                break;
            case R.id.tv_tool:
                // The flag is set before the animation starts. Both onAnimationEnd and
                // onAnimationCancel clear it, so a cancelled slide cannot leave clicks blocked.
                isBusy = true;
                if(footListView.getVisibility() == View.VISIBLE) {
                    ViewAnimator.slideOut(footListView, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Hiding as GONE after the slide-out frees the strip's layout space.
                            footListView.setVisibility(View.GONE);
                            isBusy = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            footListView.setVisibility(View.GONE);
                            isBusy = false;
                        }
                    });
                } else  {
                    DebugLog.log("1");
                    ViewAnimator.slideIn(footListView, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isBusy = false;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            isBusy = false;

                        }
                    });
                }
                break;
            case R.id.undo_bar:
                // Undo, redo and reset all work on the view's editing controller, so each does
                // nothing until the view has one.
                if(weldaNiaView.editingController==null) return;
                undoEvent();
                break;
            case R.id.redo_bar:
                if(weldaNiaView.editingController==null) return;
                redoEvent();
                break;
            case R.id.reset_bar:
                if(weldaNiaView.editingController==null) return;
                resetEvent();
                break;
                //保存
        case R.id.siv_save:
            if(BaseBindingActivity.isFastClick()) return;
            DebugLog.log("点击保存");
                // Save reads the controller through renderer, not through
                // weldaNiaView.editingController.
                EditingController editingController = weldaNiaView.renderView.photoContent;
                Bitmap bitmap;
                // If the controller or its bitmap is null, bitmap ends as null. That later fails
                // the save on API 29 and above.
                if (editingController != null && (bitmap = editingController.bitmap) != null) {
                    if (bitmap.getWidth() > 1024 || bitmap.getHeight() > 1024) {
                        // A recycled bitmap cannot be drawn, so a blank 1024 x 1024 ARGB_8888
                        // bitmap is saved in its place.
                        if (bitmap.isRecycled()) {
                            bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
                        } else if (bitmap.getWidth() > 1024 || bitmap.getHeight() > 1024) {
                            // scale down to fit into 1024 x 1024, keeping the aspect ratio
                            Point maxSize = new Point(1024, 1024);
                            Point srcSize = new Point(bitmap.getWidth(), bitmap.getHeight());
                            float maxRatio = (float) maxSize.x / maxSize.y;
                            Point dstSize;
                            // The wider side is pinned to 1024, and integer division truncates the
                            // other side. For example, 2048 x 1024 has ratio 2 > 1, so it becomes
                            // 1024 x 512. A 1024 x 3000 bitmap becomes 1048576 / 3000 = 349 x
                            // 1024.
                            if ((float) srcSize.x / srcSize.y > maxRatio) {
                                dstSize = new Point(maxSize.x, srcSize.y * maxSize.x / srcSize.x);
                            } else {
                                dstSize = new Point(maxSize.x * srcSize.x / srcSize.y, maxSize.y);
                            }
                            Bitmap scaled = Bitmap.createBitmap(dstSize.x, dstSize.y, Bitmap.Config.ARGB_8888);
                            // The pooled canvas is returned right after drawing. The null source
                            // rect draws the whole bitmap scaled into dstSize with no paint.
                            Canvas canvas = CanvasPool.obtain();
                            canvas.setBitmap(scaled);
                            canvas.drawBitmap(bitmap, null, new Rect(0, 0, dstSize.x, dstSize.y), null);
                            CanvasPool.recycle(canvas);
                            bitmap = scaled;
                        }
                    } else {
                        // Bitmaps up to 1024 on both sides are saved as a mutable ARGB_8888 copy,
                        // so the controller's own bitmap object is never compressed.
                        bitmap = editingController.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                } else {
                    bitmap = null;
                }
                DebugLog.log("点击保存", bitmap);
                String path;
                // API 29 and above saves a PNG through MediaStore under Pictures/sketchpad. Older
                // versions write a JPEG to the external storage root.
                if (Build.VERSION.SDK_INT >= 29) {
                    Context context = requireContext();
                    long currentTimeMillis = System.currentTimeMillis();
                    // On this path, path holds only the display name "paintlab_<timestamp>.png",
                    // not a filesystem path.
                    path = String.format("paintlab_%s.png",
                            new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(currentTimeMillis)));
                    ContentValues values = new ContentValues();
                    // These keys are MediaStore column names. relative_path puts the entry in the
                    // sketchpad folder under Pictures.
                    values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "sketchpad");
                    values.put("_display_name", path);
                    values.put("mime_type", "image/png");
                    values.put("date_added", currentTimeMillis / 1000);
                    values.put("date_modified", currentTimeMillis / 1000);
                    // is_pending 1 keeps the entry hidden while it is written. date_expires is set
                    // to one day later, 86,400,000 ms converted to seconds like the other dates.
                    values.put("date_expires", (currentTimeMillis + 86400000L) / 1000);
                    values.put("is_pending", 1);
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        // No entry (storage unavailable) is a failed save like a failed write.
                        if (uri == null) {
                            throw new IOException("Failed to create the media entry");
                        }
                        try (OutputStream stream = contentResolver.openOutputStream(uri)) {
                            // No bitmap fails the save as a failed compress does.
                            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                                throw new IOException("Failed to compress");
                            }
                        }
                        // The stream has been closed by this point, so the entry is published:
                        // is_pending drops to 0 and the expiry is removed.
                        values.clear();
                        values.put("is_pending", 0);
                        values.putNull("date_expires");
                        contentResolver.update(uri, values, null, null);
                        Toast.makeText(context, context.getString(R.string.qrsavesuccess), Toast.LENGTH_SHORT)
                                .show();
                    } catch (IOException e) {
                        DebugLog.log("test_113", e);
                        // On any failure the empty path is still passed to SaveShareActivity.
                        path = "";
                    }
                } else {
                    String directory = Environment.getExternalStorageDirectory().toString();
                    Date date = new Date(System.currentTimeMillis());
                    String time = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
                    // The name is the 14-digit timestamp followed by ".JPEG", placed directly in
                    // the storage root.
                    File file = new File(directory, time + ".JPEG");
                    try {
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        }
                        // The scanner broadcast makes the new file appear in the media index.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        requireContext().sendBroadcast(intent);
                        path = file.getPath();
                    } catch (Exception e) {
                        DebugLog.log("test_112", e);
                        path = "";
                    }
                }
                // SaveShareActivity opens whether or not the save worked. Request code 500 matches
                // the check in onActivityResult.
                Intent shareResult = new Intent(getActivity(), SaveShareActivity.class);
                shareResult.putExtra("PaintingPath", path);
                startActivityForResult(shareResult,500);
                DebugLog.log("test_temp", path);

            break;
            default:
                break;
        }
    }



    /**
     * Moves the newest undo action onto the redo stack and then applies it to the view's
     * controller and redraws. With an empty undo stack, nothing is posted or changed.
     */
    public void undoEvent() {
        UndoManager instance = UndoManager.getInstance();
        EditAction undoAction = null;

        if (!instance.undoStack.isEmpty()) {
            undoAction = instance.undoStack.removeLast();
            if (undoAction != null) {
                instance.redoStack.addLast(undoAction);
                // The redo history is capped at 10 by dropping the oldest entry. For example, an
                // 11th push removes the first one.
                if (instance.redoStack.size() > 10) instance.redoStack.removeFirst();
            }

                // Both flags start true and are cleared for whichever stack is now empty.
                // onStackEvent uses them to set the buttons' selected state.
                StackEvent stackEvent = new StackEvent(true, true);

                DebugLog.log("stackUndo.size():  " + instance.undoStack.size());
                DebugLog.log("stackRedo.size():  " + instance.redoStack.size());

                if (instance.undoStack.size() == 0)stackEvent.canUndo = false;
                if (instance.redoStack.size() == 0) stackEvent.canRedo = false;

                EventBus.getDefault().post(stackEvent);
        }
        if (undoAction == null) return;

        // The button event is posted before the undo itself is applied.
        undoAction.undo(weldaNiaView.editingController);
        weldaNiaView.invalidate();

    }

    /**
     * Takes the newest redo action, hands it to UndoManager.addStep, posts the updated button
     * state, and then reapplies the action to the view's controller and redraws.
     */
    public void redoEvent() {
        UndoManager instance = UndoManager.getInstance();
        EditAction redoAction = null;
        if (!instance.redoStack.isEmpty()){
            redoAction = instance.redoStack.removeLast();
            if (redoAction != null) instance.addStep(redoAction);

                StackEvent stackEvent = new StackEvent(true, true);

                if (instance.undoStack.size() == 0) stackEvent.canUndo = false;
                if (instance.redoStack.size() == 0) stackEvent.canRedo = false;

                EventBus.getDefault().post(stackEvent);
        }
        if (redoAction == null) return;

        redoAction.redo(weldaNiaView.editingController);
        weldaNiaView.invalidate();
    }

    /**
     * Discards all undo and redo history and reloads the source image into the editing controller.
     */
    public void resetEvent() {
        UndoManager.getInstance().clear();
        EditingController controller = weldaNiaView.editingController;
        // The bitmap is reloaded from the view's source rather than from the current edited state.
        Bitmap bitmap = weldaNiaView.srcImageSource.loadBitmap();
        controller.setPendingBitmap(bitmap);
        EditingController.EditingCallback listener = controller.listener;
        // The listener is notified with false, and only when editing is enabled.
        if (listener != null && controller.editingEnabled) {
            listener.onResult(bitmap, false);
        }
        EditingController current = weldaNiaView.editingController;
        // The pending bitmap is committed as the current one before the controller's reset runs.
        current.setBitmap(current.pendingBitmap);
        current.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from SaveShareActivity closes this page as well. Any other result keeps it
        // open.
        if(requestCode == 500 && resultCode == 1) {
            finishPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this argument imageSource stays null until a 1001 event arrives.
        if (getArguments() != null && getArguments().getParcelable("ImageSource") != null) {
            imageSource = ImageSource.ImageSourceFactory.create(getArguments().getParcelable("ImageSource"));
            DebugLog.log("test_goGallery", imageSource);
        }
        // Must exist before initObservers and onClick, which both read it.
        settingsStore = new PrefsEditor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeldaNiaEvent(WeldaNiaEvent weldaNiaEvent) {
        // 1001 reloads the image from a fresh source, 1002 and 1003 close the filter and blend
        // panels, and 1004 runs back handling. Other types are ignored.
        switch (weldaNiaEvent.type) {
            case 1001:
                // The factory is called with null here, and the result replaces both the field and
                // the view's source.
                imageSource = ImageSource.ImageSourceFactory.create(null);
                weldaNiaView.setImgSource(imageSource);
                break;
            case 1002:
                closeFilterPanel();
                break;
            case 1003:
                closeBlendPanel();
                // falls through to the back handling
            case 1004:
                handleBack();
                break;
            default:
                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStackEvent(StackEvent stackEvent) {

        boolean canUndo = stackEvent.canUndo;
        boolean canRedo = stackEvent.canRedo;
        // 1201 updates only the undo button, 1202 only the redo button, and 1203 both.
        switch (stackEvent.type) {
            case 1201:
                undoBar.setSelected(canUndo);
                break;
            case 1202:
                redoBar.setSelected(canRedo);
                break;
            case 1203:
                undoBar.setSelected(canUndo);
                redoBar.setSelected(canRedo);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only the picture's load error is shown here; the other codes have other meanings.
        if (messageEvent.code != R.string.label_error_setting_picture) return;
        // Cancelling the shared last toast keeps repeated errors from queuing up.
        if (ToastUtils.lastToast != null) {
            ToastUtils.lastToast.cancel();
        }
        // The event code is used directly as the string resource id of the message.
        ToastUtils.lastToast = Toast.makeText(getContext(), messageEvent.code, Toast.LENGTH_SHORT);
        ToastUtils.lastToast.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlendEvent(BlendEvent blendEvent) {
        // Blend events are ignored once weldaNiaView is null.
        if (weldaNiaView == null) return;
        // 2005 closes the filter panel and 2006 closes the blend panel. Any other type is ignored.
        switch (blendEvent.type) {
            case 2005:
                closeFilterPanel();
                break;
            case 2006:
                closeBlendPanel();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed here, so the host never handles it.
        handleBack();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The surface is paused and resumed along with the fragment. Each call is skipped when the view
        // or surface is null.
        if(weldaNiaView!=null && weldaNiaView.gpuImageView!=null) {
            weldaNiaView.gpuImageView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(weldaNiaView!=null && weldaNiaView.gpuImageView!=null) {
            weldaNiaView.gpuImageView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing again on destroy keeps this page's actions out of the next page that uses
        // UndoManager.
        UndoManager.getInstance().clear();

    }

    @Override
    public boolean isEventBusEnabled() {
        // Unlike FilterCateFragment, this fragment has @Subscribe handlers for four event types.
        return true;
    }
}
