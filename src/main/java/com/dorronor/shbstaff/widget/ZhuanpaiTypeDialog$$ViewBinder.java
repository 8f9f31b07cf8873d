/*
 * Binds the dialog's three required views, the ll_staff row, tv_diaodu and tv_cancel, to its
 * fields and sends every click on them to onViewClicked. onViewClicked tells them apart by id.
 * Each view is also saved on the InnerUnbinder, so unbind can remove its listener and null the
 * field. Any missing id fails at lookup. The unbinder's target is cleared after the first unbind,
 * so a second call throws IllegalStateException.
 */
package com.dorronor.shbstaff.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class ZhuanpaiTypeDialog$$ViewBinder<T extends ZhuanpaiTypeDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made before any lookup so each bound view can be stored on it.
    InnerUnbinder<T> unbinderViewBinding = createUnbinder(target);
    View view;
    // The description string appears in the error raised when the id is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.ll_staff, "field 'llStaff' and method 'onViewClicked'");
    target.llStaff = finder.castView(view, R.id.ll_staff, "field 'llStaff'");
    unbinderViewBinding.llStaffView = view;
    // Debounced, so a burst of quick taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked( p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_diaodu, "field 'tvDiaodu' and method 'onViewClicked'");
    target.tvDiaodu = finder.castView(view, R.id.tv_diaodu, "field 'tvDiaodu'");
    unbinderViewBinding.tvDiaoduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked( p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinderViewBinding.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked( p0);
      }
    });
    return unbinderViewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three views that carry listeners; unbind nulls the target.
   */
  protected static class InnerUnbinder<T extends ZhuanpaiTypeDialog> implements Unbinder {
    private T target;

    View llStaffView;

    View tvDiaoduView;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners through the stored views, because each target field is set to null right
     * after.
     */
    protected void unbind(T target) {
      llStaffView.setOnClickListener(null);
      target.llStaff = null;

      tvDiaoduView.setOnClickListener(null);
      target.tvDiaodu = null;

      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;

    }
  }
}
