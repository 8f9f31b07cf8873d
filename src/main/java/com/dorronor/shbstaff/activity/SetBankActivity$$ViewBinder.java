package com.dorronor.shbstaff.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorronor.shbstaff.R;

public class SetBankActivity$$ViewBinder<T extends SetBankActivity> extends FormActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    target.accountName = finder.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", EditText.class);
    target.accountNumber = finder.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", EditText.class);
    target.bankName = finder.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    return super.bind(finder, target, source);
  }
}
