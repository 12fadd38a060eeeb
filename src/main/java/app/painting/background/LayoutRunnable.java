/*
 * Runs one of two jobs, fixed by which constructor built it. The ViewPager2 constructor sets kind
 * 0, which resizes the pager to the natural height of a page view. The TextSeekbar constructor
 * sets kind 1, which keeps sending progress steps while the seekbar's touching flag stays true.
 * The seekbar loop sleeps on the thread that runs it. It only reads the current progress and hands
 * each new value to progressHandler as a Message.
 */
package app.painting.background;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutRunnable implements Runnable
{

    private final int kind;
    private final View view;
    /**
     * Holds either the ViewPager2 or the TextSeekbar, and run casts it back according to kind.
     */
    private final ViewGroup container;

    public LayoutRunnable(View view, ViewPager2 pager)
    {
        this .kind = 0;
        this.view = view;
        this.container = pager;
    }

    public LayoutRunnable(TextSeekbar seekBar, View v)
    {
        this .kind = 1;
        this.container = seekBar;
        this.view = v;
    }

    public final void run()
    {
        switch (kind){
            case 0:{
            View view = this.view;
            ViewPager2 pager = (ViewPager2) this.container;
            Intrinsics.checkNotNullParameter(pager, "$pager");
            // The width stays fixed while the height is free, so getMeasuredHeight returns the
            // content's natural height.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams layoutParams;
            // The layout params are replaced only when the height differs, so no new layout is
            // requested when it already matches. For example, a page measuring 640 under a pager
            // already at 640 is left alone.
            if (!(pager.getLayoutParams().height == view.getMeasuredHeight()))
            {
                layoutParams = pager.getLayoutParams();
                layoutParams.height = view.getMeasuredHeight();
                pager.setLayoutParams(layoutParams);
            }
        }
        break;
            default:{
            final TextSeekbar box = (TextSeekbar) this.container;
            // 按住加减按钮时每50ms调整一次进度
            while (box.touching)
            {
                try
                {
                    Thread.sleep(50L);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                if (null != box.progressHandler)
                {
                    Message message = new Message();
                    // A view with neither id still sends a Message, with obj left null.
                    if (view.getId() == R.id.progress_plus)
                    {
                        // Each message asks for one step above or below the current value from
                        // getProgress().
                        message.obj = Float.valueOf((float)(box.seekBar.getLeftSeekBar().getProgress() + 1) );
                    } else
                    if (view.getId() == R.id.progress_less)
                    {
                        message.obj = Float.valueOf((float)(box.seekBar.getLeftSeekBar().getProgress() - 1) );
                    }
                    box.progressHandler.sendMessage(message);

                }
            }
        }
        break;

        }

    }
}
