/*
 * Extends the form binder with SetBankActivity's three text fields. super.bind first wires the
 * title and submit. The three fields are then found and cast. The matching InnerUnbinder clears
 * the form's bindings through super and then nulls the three fields.
 */
package com.dorronor.shbstaff.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorronor.shbstaff.R;

public class SetBankActivity$$ViewBinder<T extends SetBankActivity> extends FormActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below makes super.bind build this class's
    // InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.accountName = finder.castView(finder.findRequiredView(source, R.id.account_name, "field 'accountName'"), R.id.account_name, "field 'accountName'");
    target.accountNumber = finder.castView(finder.findRequiredView(source, R.id.account_number, "field 'accountNumber'"), R.id.account_number, "field 'accountNumber'");
    target.bankName = finder.castView(finder.findRequiredView(source, R.id.bank_name, "field 'bankName'"), R.id.bank_name, "field 'bankName'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetBankActivity> extends FormActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // super clears the title and submit bindings before the bank fields are nulled.
      super.unbind(target);
      target.accountName = null;
      target.accountNumber = null;
      target.bankName = null;
    }
  }
}
