/*
 * Looks up the dialog's title, ok and cancel views by id and stores them in its fields. No click
 * listeners are set here, since the dialog attaches its own in onCreate. Every lookup is required,
 * so a layout missing any of these ids fails at bind. The returned InnerUnbinder only nulls the
 * three fields, and its target is cleared after the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.dorronor.shbstaff.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class RejectReceivingDialog$$ViewBinder<T extends RejectReceivingDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups and returned as is; it needs no views because it sets no
    // listeners.
    InnerUnbinder<T> unbinderViewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialogTitle'");
    target.dialogTitle = finder.castView(view, R.id.dialog_title, "field 'dialogTitle'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    return unbinderViewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RejectReceivingDialog> implements Unbinder {
    private T target;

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
     * Only fields are nulled here, because this binder attached no listeners that would need
     * removing.
     */
    protected void unbind(T target) {
      target.dialogTitle = null;
      target.ok = null;
      target.cancel = null;
    }
  }
}
