/*
 * Connects MainActivity's view fields and two click handlers to the views found in a source by
 * resource id, and returns an Unbinder that undoes the work. bind finds each required view through
 * the Finder, casts it to the field's type and stores it on the target. For et_orderNum and
 * tv_searchorder_btn it also attaches a click listener that calls target.click, and it records
 * both views in the unbinder. unbind later sets every field back to null and removes those two
 * listeners. A second unbind throws.
 */
package com.dorronor.shbstaff.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

/**
 * Fills the fields of any MainActivity subtype; the type parameter lets the same binder serve
 * subclasses.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the two clickable views can be recorded on
    // it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_history_order, "field 'tvHistoryOrder'");
    // castView converts the found view to the field's declared type, here TextView, and uses the
    // same description if the cast does not fit.
    target.tvHistoryOrder = finder.castView(view, R.id.tv_history_order, "field 'tvHistoryOrder'");
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar'");
    target.mainToolbar = finder.castView(view, R.id.main_toolbar, "field 'mainToolbar'");
    view = finder.findRequiredView(source, R.id.bottom_line1, "field 'bottomLine1'");
    // The bottom-line fields are declared as plain View, so the found view is stored without a
    // cast.
    target.bottomLine1 = view;
    view = finder.findRequiredView(source, R.id.wait_receiving, "field 'waitReceiving'");
    target.waitReceiving = finder.castView(view, R.id.wait_receiving, "field 'waitReceiving'");
    view = finder.findRequiredView(source, R.id.bottom_line2, "field 'bottomLine2'");
    target.bottomLine2 = view;
    view = finder.findRequiredView(source, R.id.pending_layout, "field 'pendingLayout'");
    target.pendingLayout = finder.castView(view, R.id.pending_layout, "field 'pendingLayout'");
    view = finder.findRequiredView(source, R.id.bottom_line3, "field 'bottomLine3'");
    target.bottomLine3 = view;
    view = finder.findRequiredView(source, R.id.complete_layout, "field 'completeLayout'");
    target.completeLayout = finder.castView(view, R.id.complete_layout, "field 'completeLayout'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
    target.mainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mainViewpager'");
    view = finder.findRequiredView(source, R.id.main_drawerlayout, "field 'mainDrawerlayout'");
    target.mainDrawerlayout = finder.castView(view, R.id.main_drawerlayout, "field 'mainDrawerlayout'");
    view = finder.findRequiredView(source, R.id.receiving_text, "field 'receivingText'");
    target.receivingText = finder.castView(view, R.id.receiving_text, "field 'receivingText'");
    view = finder.findRequiredView(source, R.id.pending_text, "field 'pendingText'");
    target.pendingText = finder.castView(view, R.id.pending_text, "field 'pendingText'");
    view = finder.findRequiredView(source, R.id.complete_text, "field 'completeText'");
    target.completeText = finder.castView(view, R.id.complete_text, "field 'completeText'");
    view = finder.findRequiredView(source, R.id.manager_list, "field 'managerList'");
    target.managerList = finder.castView(view, R.id.manager_list, "field 'managerList'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    view = finder.findRequiredView(source, R.id.is_verify, "field 'goVerify'");
    target.goVerify = finder.castView(view, R.id.is_verify, "field 'goVerify'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_receiving, "field 'llReceiving'");
    target.llReceiving = finder.castView(view, R.id.ll_receiving, "field 'llReceiving'");
    view = finder.findRequiredView(source, R.id.ll_pending, "field 'llPending'");
    target.llPending = finder.castView(view, R.id.ll_pending, "field 'llPending'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.et_orderNum, "field 'etOrderNum' and method 'click'");
    target.etOrderNum = finder.castView(view, R.id.et_orderNum, "field 'etOrderNum'");
    // Kept on the unbinder so that unbind can remove the listener set just below.
    unbinder.etOrderNumView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on to
    // target.click, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_searchorder_btn, "field 'tvSearchOrderBtn' and method 'click'");
    target.tvSearchOrderBtn = finder.castView(view, R.id.tv_searchorder_btn, "field 'tvSearchOrderBtn'");
    unbinder.tvSearchOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_complete, "field 'llComplete'");
    target.llComplete = finder.castView(view, R.id.ll_complete, "field 'llComplete'");
    // The caller holds this unbinder and calls unbind when the views should be released.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the two views with listeners until unbind runs once.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private T target;

    View etOrderNumView;

    View tvSearchOrderBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes a second unbind fail at once instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped after clearing so the unbinder no longer keeps the activity
      // alive.
      target = null;
    }

    /**
     * Sets to null every field that bind assigned, then detaches the listeners from the two
     * clickable views.
     */
    protected void unbind(T target) {
      target.tvHistoryOrder = null;
      target.mainToolbar = null;
      target.bottomLine1 = null;
      target.waitReceiving = null;
      target.bottomLine2 = null;
      target.pendingLayout = null;
      target.bottomLine3 = null;
      target.completeLayout = null;
      target.mainViewpager = null;
      target.mainDrawerlayout = null;
      target.receivingText = null;
      target.pendingText = null;
      target.completeText = null;
      target.managerList = null;
      target.head = null;
      target.userPhone = null;
      target.userName = null;
      target.userLayout = null;
      target.noNet = null;
      target.goVerify = null;
      target.tvType = null;
      target.llReceiving = null;
      target.llPending = null;
      target.etOrderNum = null;
      target.tvSearchOrderBtn = null;
      target.llComplete = null;

      // Only these two views got listeners in bind, so only these two need them removed.
      etOrderNumView.setOnClickListener(null);
      tvSearchOrderBtnView.setOnClickListener(null);
    }
  }
}
