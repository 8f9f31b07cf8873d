/*
 * Binds the sign-in screen. It fills the mobile, password and button fields, and sends clicks on
 * the button and the register link to target.onClick through debouncing listeners. The login
 * button is both a field and a click target, so its view is stored twice. The register link is
 * only a click target, so only the unbinder keeps it. The returned InnerUnbinder clears every
 * field and both listeners once; a second unbind throws.
 */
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
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Text fields are bound without listeners; NewLoginActivity reads them only when the button is
    // clicked.
    target.mobileEt = finder.castView(finder.findRequiredView(source, R.id.login_mobile, "field 'mobileEt'"), R.id.login_mobile, "field 'mobileEt'");
    target.passwdEt = finder.castView(finder.findRequiredView(source, R.id.login_passwd, "field 'passwdEt'"), R.id.login_passwd, "field 'passwdEt'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register link has no field, so only the unbinder holds it, and unbind can then remove
    // its listener.
    view = finder.findRequiredView(source, R.id.login_register, "method 'onClick'");
    unbinder.loginRegisterView = view;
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

  protected static class InnerUnbinder<T extends NewLoginActivity> implements Unbinder {
    private T target;

    View loginBtnView;

    View loginRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first pass makes a repeated unbind fail loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mobileEt = null;
      target.passwdEt = null;
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      loginRegisterView.setOnClickListener(null);
    }
  }
}
