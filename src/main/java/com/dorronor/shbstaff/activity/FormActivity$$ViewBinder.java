package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class FormActivity$$ViewBinder<T extends FormActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.submit = finder.findRequiredViewAsType(source, R.id.submit, "field 'submit' and method 'onClick'", TextView.class);
    click(finder.findRequiredView(source, R.id.title_back, "method 'onClick'"), target);
    click(target.submit, target);
    return Unbinder.EMPTY;
  }

  protected void click(View view, final T target) {
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
