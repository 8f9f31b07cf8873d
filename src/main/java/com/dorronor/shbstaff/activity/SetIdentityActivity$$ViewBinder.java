package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorronor.shbstaff.R;

public class SetIdentityActivity$$ViewBinder<T extends SetIdentityActivity> extends FormActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    target.verifyState = finder.findRequiredViewAsType(source, R.id.verify_state, "field 'verifyState'", TextView.class);
    target.applyLayout = finder.findRequiredView(source, R.id.apply_layout, "field 'applyLayout'");
    target.realName = finder.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", EditText.class);
    target.idNumber = finder.findRequiredViewAsType(source, R.id.id_number, "field 'idNumber'", EditText.class);
    return super.bind(finder, target, source);
  }
}
