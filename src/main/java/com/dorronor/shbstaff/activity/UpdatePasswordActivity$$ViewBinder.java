package com.dorronor.shbstaff.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorronor.shbstaff.R;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> extends FormActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    target.currentMobile = finder.findRequiredViewAsType(source, R.id.current_mobile, "field 'currentMobile'", TextView.class);
    target.smsCode = finder.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
    target.passwd = finder.findRequiredViewAsType(source, R.id.passwd, "field 'passwd'", EditText.class);
    target.passwdAgain = finder.findRequiredViewAsType(source, R.id.passwd_again, "field 'passwdAgain'", EditText.class);
    click(finder.findRequiredView(source, R.id.verification, "method 'onClick'"), target);
    return super.bind(finder, target, source);
  }
}
