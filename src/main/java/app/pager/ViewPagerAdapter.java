/*
 * Abstract base declaring three hooks for subclasses: starting an update on a container,
 * destroying an item and announcing data changes.
 */
package app.pager;

import android.database.DataSetObservable;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {
    public abstract void startUpdate(ViewGroup container);

    public abstract void destroyItem(Object position);

    public abstract void notifyDataChanged();

    public ViewPagerAdapter() {
        // the observable is created but not kept
        new DataSetObservable();
    }
}
