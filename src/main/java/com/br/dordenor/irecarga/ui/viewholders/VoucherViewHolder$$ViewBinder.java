/*
 * Links a VoucherViewHolder to the four text views of its row. bind finds each by id through the
 * ButterKnife Finder, casts it to TextView and assigns the holder's field of the same name, and
 * unbind sets those fields back to null. It needs the holder's fields to stay protected or wider,
 * and both classes to share a package.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class VoucherViewHolder$$ViewBinder<T extends com.br.dordenor.irecarga.ui.viewholders.VoucherViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The required lookups fail at the first missing id or non-TextView view, with a message naming
   * the field, so the layout must define all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = (TextView) finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = (TextView) finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = (TextView) finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  /**
   * After this, all four getters on the holder return null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvCompanyName = null;
    target.tvPhoneNumber = null;
    target.tvValue = null;
    target.tvDate = null;
  }
}
