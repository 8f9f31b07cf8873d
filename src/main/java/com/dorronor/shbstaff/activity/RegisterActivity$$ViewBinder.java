/*
 * Wires the registration screen's views into a RegisterActivity and releases them again. bind
 * looks up each of the sixteen ids in source, casts each view to its field's type and assigns it.
 * It then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls the
 * same sixteen fields and drops the target, so one binding can be cleared exactly once.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.widget.GridViewForScrollView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and only keeps the target reference, so it does
    // not matter that the fields are assigned afterwards. A subclass can supply its own unbinder
    // through createUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each field takes two calls. findRequiredView fails when source has no view with that id and
    // names the field in its message. castView then converts the view to the field's declared
    // type, so a layout that puts a different widget type under the same id also fails here.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.register_user_name, "field 'userNameEt'");
    target.userNameEt = finder.castView(view, R.id.register_user_name, "field 'userNameEt'");
    view = finder.findRequiredView(source, R.id.register_user_phone, "field 'userPhoneEt'");
    target.userPhoneEt = finder.castView(view, R.id.register_user_phone, "field 'userPhoneEt'");
    view = finder.findRequiredView(source, R.id.verification, "field 'verificationTv'");
    target.verificationTv = finder.castView(view, R.id.verification, "field 'verificationTv'");
    view = finder.findRequiredView(source, R.id.login_user_code, "field 'userCodeEt'");
    target.userCodeEt = finder.castView(view, R.id.login_user_code, "field 'userCodeEt'");
    view = finder.findRequiredView(source, R.id.login_user_pwd, "field 'userPwdEt'");
    target.userPwdEt = finder.castView(view, R.id.login_user_pwd, "field 'userPwdEt'");
    view = finder.findRequiredView(source, R.id.login_user_again_pwd, "field 'userAgainPwdEt'");
    target.userAgainPwdEt = finder.castView(view, R.id.login_user_again_pwd, "field 'userAgainPwdEt'");
    view = finder.findRequiredView(source, R.id.choose_skill, "field 'chooseSkill'");
    target.chooseSkill = finder.castView(view, R.id.choose_skill, "field 'chooseSkill'");
    view = finder.findRequiredView(source, R.id.skill_grid, "field 'skillGv'");
    target.skillGv = finder.castView(view, R.id.skill_grid, "field 'skillGv'");
    view = finder.findRequiredView(source, R.id.skill, "field 'skill'");
    target.skill = finder.castView(view, R.id.skill, "field 'skill'");
    view = finder.findRequiredView(source, R.id.check, "field 'checkCb'");
    target.checkCb = finder.castView(view, R.id.check, "field 'checkCb'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreementTv'");
    target.agreementTv = finder.castView(view, R.id.agreement, "field 'agreementTv'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view = finder.findRequiredView(source, R.id.tv_chooseCity, "field 'tvChooseCity'");
    target.tvChooseCity = finder.castView(view, R.id.tv_chooseCity, "field 'tvChooseCity'");
    view = finder.findRequiredView(source, R.id.tv_chooseCommunity, "field 'tvChooseCommunity'");
    target.tvChooseCommunity = finder.castView(view, R.id.tv_chooseCommunity, "field 'tvChooseCommunity'");
    // The caller must keep this object to release the views later; bind itself keeps no reference
    // to it.
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears fields it binds itself.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind runs; a null target also marks this unbinder as already used.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of quietly repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as spent and stops it keeping the activity
      // reachable.
      target = null;
    }

    /**
     * This must mirror the fields assigned in bind; a field set there but not cleared here would
     * keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.titleBack = null;
      target.titleName = null;
      target.userNameEt = null;
      target.userPhoneEt = null;
      target.verificationTv = null;
      target.userCodeEt = null;
      target.userPwdEt = null;
      target.userAgainPwdEt = null;
      target.chooseSkill = null;
      target.skillGv = null;
      target.skill = null;
      target.checkCb = null;
      target.agreementTv = null;
      target.registerBtn = null;
      target.tvChooseCity = null;
      target.tvChooseCommunity = null;
    }
  }
}
