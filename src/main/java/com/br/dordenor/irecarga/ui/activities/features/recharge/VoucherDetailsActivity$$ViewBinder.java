/*
 * Connects the voucher details screen's ten TextView fields to views looked up by id in the
 * source, and routes clicks on the share button to the activity's shareButtonTouched through a
 * debouncing listener. bind must run before the activity reads any of those fields, and unbind
 * sets them back to null.
 */
package com.br.dordenor.irecarga.ui.activities.features.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class VoucherDetailsActivity$$ViewBinder<T extends VoucherDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding at that view instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    // castView converts the found view to the field's declared type, TextView here.
    target.tvData = finder.castView(view, R.id.tvData, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tvNumComprovante, "field 'tvNumComprovante'");
    target.tvNumComprovante = finder.castView(view, R.id.tvNumComprovante, "field 'tvNumComprovante'");
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tvDDD, "field 'tvDDD'");
    target.tvDDD = finder.castView(view, R.id.tvDDD, "field 'tvDDD'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvBonus, "field 'tvBonus'");
    target.tvBonus = finder.castView(view, R.id.tvBonus, "field 'tvBonus'");
    view = finder.findRequiredView(source, R.id.tvNSU, "field 'tvNSU'");
    target.tvNSU = finder.castView(view, R.id.tvNSU, "field 'tvNSU'");
    view = finder.findRequiredView(source, R.id.tvNSUCompany, "field 'tvNSUCompany'");
    target.tvNSUCompany = finder.castView(view, R.id.tvNSUCompany, "field 'tvNSUCompany'");
    // The share button is only looked up to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.btnShare, "method 'shareButtonTouched'");
    // DebouncingOnClickListener ignores further clicks in the same burst, so a rapid double tap
    // asks to share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButtonTouched();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the text fields are cleared; the listener on the share button stays attached.
    target.tvData = null;
    target.tvHour = null;
    target.tvNumComprovante = null;
    target.tvCompanyName = null;
    target.tvDDD = null;
    target.tvPhone = null;
    target.tvValue = null;
    target.tvBonus = null;
    target.tvNSU = null;
    target.tvNSUCompany = null;
  }
}
