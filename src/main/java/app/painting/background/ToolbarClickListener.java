/*
 * Handles the painting screen's toolbar clicks, with action fixed at construction. Action 0 saves
 * the drawing and opens SaveShareActivity, 1 undoes, and any other value shows a
 * ConfirmDialogFragment with ConfirmDialogHandler as its listener. Saving takes the painting
 * view's backBitmap, composed with the background when one is set. On Android 10 and later it
 * writes a PNG through MediaStore; before that it writes a JPEG file to external storage. Undo
 * mirrors the redo in ActionClickListener: it moves the newest task from the shared
 * BitmapTaskQueue's undo stack to its redo stack and executes it on the painting view.
 */
package app.painting.background;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.painting.cache.BitmapTaskQueue;
import app.painting.cache.Task;
import app.painting.cache.TaskQueue;
import app.painting.cache.ViewTask;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.activity.SaveShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import base.BaseBindingActivity;
import app.dialog.ConfirmDialogFragment;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import logging.DebugLog;

public final class ToolbarClickListener implements View.OnClickListener{

    private final int action;
    private final FreePaintingFragment host;

    public ToolbarClickListener(FreePaintingFragment host, int action)
    {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View view)
    {
        switch (action)
        {
        case 0:
        {
            // failedPath marks a failed save; photoPath is compared with it below to decide
            // whether the share screen opens.
            String failedPath = "";
            Intrinsics.checkNotNullParameter(host, "this$0");
            boolean fastClick = BaseBindingActivity.Companion.isFastClick();
            if (!fastClick) {
                final PaintingView paintingView = host.getDataBinding().paintingView;
                String photoPath = null;
                // MediaStore's relative_path and is_pending columns exist from Android 10, so the
                // newer branch writes through the content resolver instead of to a file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bitmap bitmap = paintingView.backBitmap;
                    if (bitmap != null) {
                        Context context = paintingView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        if (paintingView.getBackground() != null)
                            bitmap = paintingView.composeWithBackground(bitmap);
                        long currentTimeMillis = System.currentTimeMillis();
                        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd-HHmmss");
                        Object[] formatArgs = new Object[] {
                            simpledateformat.format(new Date(currentTimeMillis))
                        };
                        // For example, a save at 14:30:05 gives a display name ending in
                        // -143005.png.
                        String filename = String.format("sketchpad_%s.png", Arrays.copyOf(formatArgs, formatArgs.length));
                        Intrinsics.checkNotNullExpressionValue(filename, "format(format, *args)");
                        ContentValues values = new ContentValues();
                        // The image is placed under Pictures/sketchpad in shared storage.
                        values.put("relative_path", (new StringBuilder()).append(Environment.DIRECTORY_PICTURES).append(File.separator).append("sketchpad").toString());
                        values.put("_display_name", filename);
                        values.put("mime_type", "image/png");
                        values.put("date_added", Long.valueOf(currentTimeMillis / (long)1000));
                        values.put("date_modified", Long.valueOf(currentTimeMillis / 1000L));
                        // The expiry is one day ahead in seconds: 86,400,000 ms are added before
                        // dividing by 1000, so an entry that is never finished carries an expiry a
                        // day out.
                        values.put("date_expires", Long.valueOf((currentTimeMillis + (long)24 * (long)60 * (long)60 * (long)1000) / 1000L));
                        // is_pending 1 keeps the entry hidden from other apps while the bytes are
                        // written.
                        values.put("is_pending", Integer.valueOf(1));
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        try
                        {
                            // No entry (storage unavailable) is a failed save like a failed write.
                            if (uri == null) {
                                throw new IOException("Failed to create the media entry");
                            }
                            OutputStream stream = contentResolver.openOutputStream(uri);
                            try
                            {
                                // A false result from compress becomes an IOException, so the
                                // catch below reports it like any write error.
                                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                                    throw new IOException("Failed to compress");
                                }
                            } catch (Throwable throwable)
                            {
                                // closeFinally closes the stream and attaches any close failure to
                                // the thrown error as suppressed, so the stream is closed on both
                                // paths.
                                CloseableKt.closeFinally(stream, throwable);
                                throw throwable;
                            }
                            CloseableKt.closeFinally(stream, null);
                            values.clear();
                            // Clearing values first makes the update send only is_pending 0 and a
                            // null date_expires, which publishes the entry and drops its expiry.
                            values.put("is_pending", Integer.valueOf(0));
                            values.putNull("date_expires");
                            contentResolver.update(uri, values, null, null);
                            Toast.makeText(context, context.getString(R.string.qrsavesuccess), Toast.LENGTH_SHORT).show();
                            // This branch gives the share screen the display name, while the older
                            // branch passes a full file path.
                            photoPath = filename;
                        }
                        catch (IOException e)
                        {
                            Toast.makeText(context, Intrinsics.stringPlus("exception:", e), Toast.LENGTH_SHORT).show();
                            DebugLog.log("test_113", e);
                            // On failure photoPath is failedPath, and the share screen is not opened.
                            photoPath = failedPath;
                        }
                    }
                } else
                {
                    Bitmap bitmap = paintingView.backBitmap;
                    if (bitmap != null)
                    {
                        Bitmap image = bitmap;
                        if (paintingView.getBackground() != null)
                            image = paintingView.composeWithBackground(bitmap);
                        // Before Android 10, the JPEG goes straight into the root of external
                        // storage under a timestamp name, and the media scanner is then told about
                        // it.
                        String storageDir = Environment.getExternalStorageDirectory().toString();
                        Intrinsics.checkNotNullExpressionValue(storageDir, "getExternalStorageDirectory().toString()");
                        Log.e("test____", Intrinsics.stringPlus("extStorageDirectory == ", storageDir));
                        Date date = new Date(System.currentTimeMillis());
                        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmss");
                        String timeStamp = simpledateformat.format(date);
                        Intrinsics.checkNotNullExpressionValue(timeStamp, "sdf.format(date)");
                        File file = new File(storageDir, Intrinsics.stringPlus(timeStamp, ".JPEG"));
                        try
                        {
                            FileOutputStream stream = new FileOutputStream(file);
                            // JPEG at quality 100 is still lossy and has no transparency, unlike
                            // the PNG written by the newer branch.
                            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.close();
                            // The scan broadcast asks the media scanner to index the new file, so
                            // gallery apps can list it.
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            Uri fileUri = Uri.fromFile(file);
                            Intrinsics.checkNotNullExpressionValue(fileUri, "fromFile(file)");
                            intent.setData(fileUri);
                            paintingView.getContext().sendBroadcast(intent);
                            Toast.makeText(paintingView.getContext(), "saved", Toast.LENGTH_SHORT).show();
                            photoPath = file.getPath();
                        }
                        catch (Exception e)
                        {
                            Toast.makeText(paintingView.getContext(), Intrinsics.stringPlus("exception:", e), Toast.LENGTH_SHORT).show();
                            DebugLog.log("test_112", e);
                            photoPath = failedPath;
                        }
                    }
                }
                // A failed save stays on this screen, with its toast.
                if (failedPath.equals(photoPath)) {
                    break;
                }
                // 启动保存分享文件界面
                Intent intent = new Intent(host.getContext(), SaveShareActivity.class);
                intent.putExtra("PaintingPath", photoPath);
                DebugLog.log("test_112", photoPath);
                // Request code 500 identifies this launch when its result returns to the host.
                host.startActivityForResult(intent, 500);
            }
            break;
        }
        case 1:
        {
            Intrinsics.checkNotNullParameter(host, "this$0");
            PaintingView paintingView = host.getDataBinding().paintingView;
            TaskQueue taskQueue = BitmapTaskQueue.Companion.getInstance();
            Task undoTask;
            // With an empty undo stack, undoTask stays null and the click does nothing.
            if (!taskQueue.undoStack.isEmpty()) {
                try {
                    undoTask = (Task) taskQueue.undoStack.removeLast();
                    // Pushing the task onto the redo stack lets the redo click in
                    // ActionClickListener take the same task up again.
                    taskQueue.redoStack.add(undoTask);
                    taskQueue.refreshState();
                } catch (Exception e) {
                    undoTask = null;
                }
            } else {
                undoTask = null;
            }
            // The same execute call is used here and in ActionClickListener's redo.
            ViewTask viewTask = (ViewTask) undoTask;
            if (viewTask != null) {
                viewTask.execute(paintingView);
            }
        }
        break;
        default:
        {
            Intrinsics.checkNotNullParameter(host, "this$0");
            boolean fastClick = BaseBindingActivity.Companion.isFastClick();
            if (!fastClick)
            {
                // 显示弹窗提示用户是否确认
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                String message = host.getString(R.string.oK_to_clear_text);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.oK_to_clear_text)");
                dialog.setMessage(message);
                dialog.setListener(new ConfirmDialogHandler(host));
                // The child fragment manager ties the dialog to this fragment's lifecycle.
                dialog.show(host.getChildFragmentManager(), "");
            }
        }
         break;
        }
    }
}
