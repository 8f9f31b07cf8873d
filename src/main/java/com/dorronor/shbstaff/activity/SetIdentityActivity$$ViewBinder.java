/*
 * Extends the form binder with SetIdentityActivity's state text, apply panel and two input fields.
 * It reuses super.bind for the title and submit, then adds these four fields. Its InnerUnbinder
 * nulls them after the form's own bindings are cleared.
 */
package com.dorronor.shbstaff.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorronor.shbstaff.R;

public class SetIdentityActivity$$ViewBinder<T extends SetIdentityActivity> extends FormActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // This cast works because createUnbinder is overridden below to return this InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.verifyState = finder.castView(finder.findRequiredView(source, R.id.verify_state, "field 'verifyState'"), R.id.verify_state, "field 'verifyState'");
    // The apply panel is bound as a plain View; SetIdentityActivity only changes its visibility.
    target.applyLayout = finder.castView(finder.findRequiredView(source, R.id.apply_layout, "field 'applyLayout'"), R.id.apply_layout, "field 'applyLayout'");
    target.realName = finder.castView(finder.findRequiredView(source, R.id.real_name, "field 'realName'"), R.id.real_name, "field 'realName'");
    target.idNumber = finder.castView(finder.findRequiredView(source, R.id.id_number, "field 'idNumber'"), R.id.id_number, "field 'idNumber'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetIdentityActivity> extends FormActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent unbinder clears the title and submit first, then these four fields are nulled.
      super.unbind(target);
      target.verifyState = null;
      target.applyLayout = null;
      target.realName = null;
      target.idNumber = null;
    }
  }
}
