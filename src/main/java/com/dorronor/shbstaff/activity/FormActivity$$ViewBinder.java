/*
 * Binds the title bar and submit button shared by the profile forms. The submit view is both a
 * field and a click target, so the same view goes into target.submit and into the unbinder. The
 * binders of SetBank, SetIdentity and UpdatePassword extend this class. They call super.bind
 * first, then add their own fields. Their cast of the returned unbinder works only because each
 * one also overrides createUnbinder to build its own InnerUnbinder subclass.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class FormActivity$$ViewBinder<T extends FormActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // One lookup serves both the submit field and its click listener.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclass binders override this, which gives super.bind an unbinder of their own type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FormActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View submitView;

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
     * Subclass unbinders call this first, then clear their own fields.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleName = null;
      submitView.setOnClickListener(null);
      target.submit = null;
    }
  }
}
