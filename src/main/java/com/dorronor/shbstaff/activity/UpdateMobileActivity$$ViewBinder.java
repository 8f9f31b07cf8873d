/*
 * Binds UpdateMobileActivity's title, current-number text, phone and code edit fields, the
 * verification button and the submit button to views found by id. Clicks on the back view,
 * verification and register_btn all go to the target's single onClick through debouncing
 * listeners. The InnerUnbinder holds those three clickable views so unbind can detach their
 * listeners before nulling all seven fields. unbind can be called only once.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class UpdateMobileActivity$$ViewBinder<T extends UpdateMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each listener-bearing view can be recorded on it as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // currentMobile and the two edit fields are only read or written by the activity, so they need
    // no click handling.
    target.currentMobile = finder.castView(finder.findRequiredView(source, R.id.current_mobile, "field 'currentMobile'"), R.id.current_mobile, "field 'currentMobile'");
    target.updateUserPhone = finder.castView(finder.findRequiredView(source, R.id.update_user_phone, "field 'updateUserPhone'"), R.id.update_user_phone, "field 'updateUserPhone'");
    // Like every lookup here, this fails if the layout lacks the id, and the description string is
    // what that failure names.
    view = finder.findRequiredView(source, R.id.verification, "field 'verification' and method 'onClick'");
    target.verification = finder.castView(view, R.id.verification, "field 'verification'");
    unbinder.verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updateUserCode = finder.castView(finder.findRequiredView(source, R.id.update_user_code, "field 'updateUserCode'"), R.id.update_user_code, "field 'updateUserCode'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    unbinder.registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Its target field is nulled by unbind, so a later call throws instead of clearing twice.
   */
  protected static class InnerUnbinder<T extends UpdateMobileActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View verificationView;

    View registerBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.currentMobile = null;
      target.updateUserPhone = null;
      verificationView.setOnClickListener(null);
      target.verification = null;
      target.updateUserCode = null;
      registerBtnView.setOnClickListener(null);
      target.registerBtn = null;
    }
  }
}
