// Stand-in for the data binding runtime's ViewDataBinding (not served): finds a layout's views for
// its generated binding and runs the binding's pending work on the main thread.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private final View mRoot;
    private boolean mPendingRebind;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    /** The binding of the layout that includes this one; a rebind request goes to it. */
    public ViewDataBinding mContainingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mHandler.post(mRebindRunnable);
    }

    /**
     * Index 0 is the root; a view tagged "binding_N" goes to N, a view whose id is in viewsWithIds
     * to its index, and an included layout, whose root is tagged "layout/NAME_0", to the binding
     * of that layout at the index that includes gives.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID && viewsWithIds.get(view.getId(), -1) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int[] included = included(child, includes);
            if (included != null) {
                bindings[included[0]] = DataBindingUtil.bind(child, included[1]);
            } else {
                mapBindings(child, bindings, includes, viewsWithIds);
            }
        }
    }

    /** The binding index and layout id of the included layout whose root child is, or null. */
    private static int[] included(View child, IncludedLayouts includes) {
        for (int i = 0; includes != null && i < includes.layouts.length; i++) {
            String[] names = includes.layouts[i];
            for (int j = 0; names != null && j < names.length; j++) {
                if (("layout/" + names[j] + "_0").equals(child.getTag())) {
                    return new int[] {includes.indexes[i][j], includes.layoutIds[i][j]};
                }
            }
        }
        return null;
    }

    /** Per binding index: the names, binding indexes and layout ids of the layouts it includes. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
