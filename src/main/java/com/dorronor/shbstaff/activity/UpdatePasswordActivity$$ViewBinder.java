/*
 * Extends the form binder for the password screen. It binds the mobile label and the three inputs,
 * and sends clicks on the verification button to target.onClick. It relies on super.bind for the
 * title bar and submit. The verification button has no field, so this InnerUnbinder subclass adds
 * verificationView to keep it for unbinding.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorronor.shbstaff.R;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> extends FormActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind runs first, so the back and submit clicks are wired before the password fields.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    target.currentMobile = finder.castView(finder.findRequiredView(source, R.id.current_mobile, "field 'currentMobile'"), R.id.current_mobile, "field 'currentMobile'");
    target.smsCode = finder.castView(finder.findRequiredView(source, R.id.sms_code, "field 'smsCode'"), R.id.sms_code, "field 'smsCode'");
    target.passwd = finder.castView(finder.findRequiredView(source, R.id.passwd, "field 'passwd'"), R.id.passwd, "field 'passwd'");
    target.passwdAgain = finder.castView(finder.findRequiredView(source, R.id.passwd_again, "field 'passwdAgain'"), R.id.passwd_again, "field 'passwdAgain'");
    // The parent binder also routes back and submit clicks to the same onClick, which tells the
    // three apart by id.
    view = finder.findRequiredView(source, R.id.verification, "method 'onClick'");
    unbinder.verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdatePasswordActivity> extends FormActivity$$ViewBinder.InnerUnbinder<T> {
    View verificationView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's listeners are removed first, then the password fields and the verification
      // listener.
      super.unbind(target);
      target.currentMobile = null;
      target.smsCode = null;
      target.passwd = null;
      target.passwdAgain = null;
      verificationView.setOnClickListener(null);
    }
  }
}
