/*
 * Handles two click actions of the painting fragment, chosen by action. Action 0 opens the exit
 * dialog unless isFastClick returns true. Any other value performs a redo: the newest task moves
 * from the shared BitmapTaskQueue's redo stack to its undo stack, refreshState is called, and the
 * task is executed on the fragment's painting view.
 */
package app.painting.background;

import android.view.View;

import app.painting.cache.BitmapTaskQueue;
import app.painting.cache.Task;
import app.painting.cache.TaskQueue;
import app.painting.cache.ViewTask;

import com.ralbenex.commont.widget.PaintingView;

import base.BaseBindingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener
{
    private final int action;
    private final FreePaintingFragment host;

    public ActionClickListener(FreePaintingFragment host, int action)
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
            Intrinsics.checkNotNullParameter(host, "this$0");
            boolean flag = BaseBindingActivity.Companion.isFastClick();
            if (!flag) {
                host.showExitDialog();
            }
        }
        break;
        default:
        {
            Intrinsics.checkNotNullParameter(host, "this$0");
            PaintingView paintingView = host.getDataBinding().paintingView;
            TaskQueue taskQueue = BitmapTaskQueue.Companion.getInstance();
            Task redoTask = null;
            // With an empty redo stack, redoTask stays null and the click does nothing.
            if (!taskQueue.redoStack.isEmpty()) {
                try {
                    Task task = (Task) taskQueue.redoStack.removeLast();
                    // The task goes onto the undo stack before it runs, so the undo click in
                    // ToolbarClickListener can take it back off.
                    taskQueue.undoStack.add(task);
                    taskQueue.refreshState();
                    redoTask = task;
                } catch (Exception e) {
                    // a failed redo leaves nothing to replay
                }
            }
            ViewTask viewTask = (ViewTask) redoTask;
            if (viewTask != null) {
                viewTask.execute(paintingView);
            }
        }
        break;
        }
    }
}
