/*
 * Wires a MainV2Activity to its inflated layout: three text views go into the target's fields,
 * fifteen buttons get click listeners that call the target's matching method, and eleven layout
 * lookups fill three lists of LinearLayout groups. bind must run after the layout exists, because
 * each lookup goes through ButterKnife's findRequiredView, which fails when an id is missing and
 * puts the string argument in its error. unbind clears only the fields and lists. The click
 * listeners stay on their views.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

/**
 * ButterKnife looks up the binder for MainV2Activity and its subclasses and calls bind from
 * ButterKnife.bind, then calls unbind when the target is unbound.
 */
public class MainV2Activity$$ViewBinder<T extends MainV2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one view variable is reused for every lookup. Each found view is either stored in a field
   * or given a listener before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the member being bound and is used only in the error ButterKnife raises
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.tvCurrentValue, "field 'tvCurrentValue'");
    target.tvCurrentValue = finder.castView(view, R.id.tvCurrentValue, "field 'tvCurrentValue'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserEmail, "field 'tvUserEmail'");
    target.tvUserEmail = finder.castView(view, R.id.tvUserEmail, "field 'tvUserEmail'");
    // For buttons, only the listener is kept. No field in the target holds the button itself.
    view = finder.findRequiredView(source, R.id.btnMenu, "method 'btnMenuTouched'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click from
    // any such listener has been handled, so a double tap cannot launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnMenuTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogout, "method 'btnLogoutTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnLogoutTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPayment, "method 'btnPaymentTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnPaymentTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnTransferAccount, "method 'btnTransferAccountTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnTransferAccountTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRequestCard, "method 'btnRequestCardTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnRequestCardTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnTransferMoney, "method 'btnTransferMoneyTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnTransferMoneyTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRecharge, "method 'btnRechargeTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnRechargeTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnAddFounds, "method 'btnAddFoundsTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnAddFoundsTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnHistory, "method 'btnHistoryTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnHistoryTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDepositExtract, "method 'btnDepositExtractTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnDepositExtractTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnReceiptSearch, "method 'btnReceiptSearchTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnReceiptSearchTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSupport, "method 'btnSupportTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSupportTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnProfile, "method 'btnProfileTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnProfileTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnCreatePin, "method 'btnCreatePinTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnCreatePinTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnQuery, "method 'btnQueryTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnQueryTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnConsortium, "method 'btnConsortiumTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnConsortiumTouched();
      }
    });
    // R.id.container_support is looked up here and again for container_noPin, so the same
    // LinearLayout sits in two lists, and a visibility change through either list affects it.
    target.container_subUser = ButterKnife.Finder.listOf(
      finder.<LinearLayout>findRequiredView(source, R.id.container_support, "field 'container_subUser'"), 
      finder.<LinearLayout>findRequiredView(source, R.id.container_vouchers, "field 'container_subUser'"), 
      finder.<LinearLayout>findRequiredView(source, R.id.container_deposit, "field 'container_subUser'"), 
      finder.<LinearLayout>findRequiredView(source, R.id.container_sales, "field 'container_subUser'"), 
      finder.<LinearLayout>findRequiredView(source, R.id.container_recharge, "field 'container_subUser'"));
    // The order of the ids in each list follows the order given in the @Bind annotation on the
    // target field.
    target.container_masterUser = ButterKnife.Finder.listOf(
      finder.<LinearLayout>findRequiredView(source, R.id.container_profile, "field 'container_masterUser'"), 
      finder.<LinearLayout>findRequiredView(source, R.id.container_addfounds, "field 'container_masterUser'"));
    // Shares container_support with container_subUser, so showing this group also shows that view,
    // and the reverse.
    target.container_noPin = ButterKnife.Finder.listOf(
      finder.<LinearLayout>findRequiredView(source, R.id.container_support, "field 'container_noPin'"), 
      finder.<LinearLayout>findRequiredView(source, R.id.container_pin, "field 'container_noPin'"));
  }

  /**
   * Only the fields are nulled. The listeners still hold the target until the views themselves are
   * discarded.
   */
  @Override public void unbind(T target) {
    target.tvCurrentValue = null;
    target.tvUserName = null;
    target.tvUserEmail = null;
    target.container_subUser = null;
    target.container_masterUser = null;
    target.container_noPin = null;
  }
}
