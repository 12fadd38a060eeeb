/*
 * Forwards each redo-bar click that gets through DebouncingOnClickListener's repeat-click filter
 * to the fragment's onClick, passing the clicked view along.
 */
package com.ralbenex.freepaint.weldania;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RedoClickListener extends DebouncingOnClickListener {
    public final WeldaNiaFragment fragment;

    public RedoClickListener(WeldaNiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClick(view);
    }
}
