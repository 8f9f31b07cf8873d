package com.dorronor.shbstaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    final InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);
    target.mobileEt = finder.castView(finder.findRequiredView(source, R.id.login_mobile, "field 'mobileEt'"), R.id.login_mobile, "field 'mobileEt'");
    target.passwdEt = finder.castView(finder.findRequiredView(source, R.id.login_passwd, "field 'passwdEt'"), R.id.login_passwd, "field 'passwdEt'");
    View view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    unbinder.registerView = finder.findRequiredView(source, R.id.login_register, "method 'onClick'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    unbinder.loginBtnView.setOnClickListener(click);
    unbinder.registerView.setOnClickListener(click);
    return unbinder;
  }

  protected static class InnerUnbinder<T extends NewLoginActivity> implements Unbinder {
    private T target;
    View loginBtnView;
    View registerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      loginBtnView.setOnClickListener(null);
      registerView.setOnClickListener(null);
      target.mobileEt = null;
      target.passwdEt = null;
      target.loginBtn = null;
      target = null;
    }
  }
}
