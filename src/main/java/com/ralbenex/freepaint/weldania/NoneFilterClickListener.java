/*
 * Forwards a noneFilter click to FilterCateFragment.onViewClicked, and ButterKnife's debouncing
 * drops further clicks until the main thread has run once more.
 */
package com.ralbenex.freepaint.weldania;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NoneFilterClickListener extends DebouncingOnClickListener {
  public final FilterCateFragment fragment;

  public NoneFilterClickListener(FilterCateFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
