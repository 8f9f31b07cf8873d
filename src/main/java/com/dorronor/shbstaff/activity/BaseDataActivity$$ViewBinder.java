/*
 * Wires BaseDataActivity's layout to its fields and clicks: each required view is looked up by id
 * in source, cast into a target field, and the back arrow and mobile row send clicks to
 * target.onClick. bind returns an InnerUnbinder that holds the two click views, since the target
 * has no fields for them, so that unbind can clear their listeners. An unbinder clears the
 * bindings once.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class BaseDataActivity$$ViewBinder<T extends BaseDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted text names this binding in the error ButterKnife raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.head = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    target.userPhone = finder.castView(finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'"), R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.mobile_layout, "method 'onClick'");
    unbinder.mobileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate method so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseDataActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View mobileLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleName = null;
      target.head = null;
      target.userName = null;
      target.userPhone = null;
      mobileLayoutView.setOnClickListener(null);
    }
  }
}
