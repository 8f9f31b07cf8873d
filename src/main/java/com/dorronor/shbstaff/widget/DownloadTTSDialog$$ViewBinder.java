/*
 * Wires the dialog's two required views, xunfei and google, into its fields and sends clicks on
 * both to its onClick. It then returns an unbinder that undoes this wiring. bind must run after
 * the dialog's layout is set, because each lookup is required and fails when its id is missing.
 * The returned InnerUnbinder keeps each bound view so that unbind can clear its listener and null
 * the field, and a second unbind throws.
 */
package com.dorronor.shbstaff.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class DownloadTTSDialog$$ViewBinder<T extends DownloadTTSDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinderViewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.xunfei, "field 'xunfei' and method 'onClick'");
    target.xunfei = finder.castView(view, R.id.xunfei, "field 'xunfei'");
    unbinderViewBinding.xunfeiView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so quick taps reach onClick
    // once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick( p0);
      }
    });
    view = finder.findRequiredView(source, R.id.google, "field 'google' and method 'onClick'");
    target.google = finder.castView(view, R.id.google, "field 'google'");
    unbinderViewBinding.googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick( p0);
      }
    });
    return unbinderViewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views whose listeners it set; a null target marks that unbinding has
   * already happened.
   */
  protected static class InnerUnbinder<T extends DownloadTTSDialog> implements Unbinder {
    private T target;

    View xunfeiView;

    View googleView;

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
     * Listeners are cleared through the saved views rather than through the target fields, because
     * those fields are nulled right after.
     */
    protected void unbind(T target) {
      xunfeiView.setOnClickListener(null);
      target.xunfei = null;

      googleView.setOnClickListener(null);
      target.google = null;

    }
  }
}
