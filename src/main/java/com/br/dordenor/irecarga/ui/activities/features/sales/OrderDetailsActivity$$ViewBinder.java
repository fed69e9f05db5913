/*
 * Binds the eleven TextView fields of OrderDetailsActivity to views looked up by resource id, and
 * clears them again. bind runs one find-then-cast pair per field against the given source. The ids
 * can only be found once the layout exists, so ButterKnife.bind(this) in the activity's onCreate
 * has to come after setContentView. unbind sets the same fields back to null.
 */
package com.br.dordenor.irecarga.ui.activities.features.sales;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from the
   * layout. castView fails the same way when the found view is not a TextView. A layout edit that
   * drops or retypes any of these ids therefore breaks the screen at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvFinalCash, "field 'tvFinalCash'");
    target.tvFinalCash = finder.castView(view, R.id.tvFinalCash, "field 'tvFinalCash'");
    view = finder.findRequiredView(source, R.id.tvInitialCash, "field 'tvInitialCash'");
    target.tvInitialCash = finder.castView(view, R.id.tvInitialCash, "field 'tvInitialCash'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvNumComprovante, "field 'tvNumComprovante'");
    target.tvNumComprovante = finder.castView(view, R.id.tvNumComprovante, "field 'tvNumComprovante'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tvBonus, "field 'tvBonus'");
    target.tvBonus = finder.castView(view, R.id.tvBonus, "field 'tvBonus'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.tvLinkDetails, "field 'tvLinkDetails'");
    target.tvLinkDetails = finder.castView(view, R.id.tvLinkDetails, "field 'tvLinkDetails'");
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tvData, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
  }

  /**
   * Nulling every field after unbind keeps the target from holding the old view tree; any field
   * access after this point sees null.
   */
  @Override public void unbind(T target) {
    target.tvFinalCash = null;
    target.tvInitialCash = null;
    target.tvStatus = null;
    target.tvNumComprovante = null;
    target.tvCost = null;
    target.tvBonus = null;
    target.tvUserName = null;
    target.tvDetails = null;
    target.tvLinkDetails = null;
    target.tvData = null;
    target.tvHour = null;
  }
}
