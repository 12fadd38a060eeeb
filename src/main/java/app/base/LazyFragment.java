package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment base of the photo editor: keeps its activity, sets up its data once it is first shown
 * (onLazyInitView), gets back presses first (onBackPressed) and can close itself (pop).
 */
public abstract class LazyFragment extends Fragment {
    public FragmentActivity activity;
    private boolean lazyInitDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
        // A back press goes to a page's onBackPressed first (not to fragments inside a page);
        // when that does not take it, the activity's own handling runs.
        if (getParentFragment() != null) {
            return;
        }
        activity.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!onBackPressed()) {
                    setEnabled(false);
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again is set up again once it is shown.
        lazyInitDone = false;
    }

    /**
     * Called once per view, the first time the fragment is shown.
     */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /**
     * True when the back press was handled here.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Removes this fragment from its container.
     */
    public void pop() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public void finishPage() {
        pop();
    }

    /**
     * Closes the filter panel shown over this page, if one is open.
     */
    public void closeFilterPanel() {
        getChildFragmentManager().popBackStack();
    }

    /**
     * Closes the blend panel shown over this page, if one is open.
     */
    public void closeBlendPanel() {
        getChildFragmentManager().popBackStack();
    }

    /**
     * Called when the view is destroyed, for subclasses that hold on to resources.
     */
    public void release() {
    }
}
