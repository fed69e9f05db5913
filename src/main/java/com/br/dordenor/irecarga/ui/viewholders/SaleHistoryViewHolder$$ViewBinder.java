/*
 * Attaches a SaleHistoryViewHolder to its row views. bind looks up an order-type image and
 * document, order-id and value texts by resource id through the ButterKnife Finder, casts each to
 * its field's type and stores it, and unbind nulls the same fields. It writes the holder's
 * protected fields, so it must stay in the holder's package.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class SaleHistoryViewHolder$$ViewBinder<T extends com.br.dordenor.irecarga.ui.viewholders.SaleHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: a layout missing tvOrderId, for example, fails at that step with a
   * message naming the field tvOrderId. Field names here match their ids one to one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivOrderType, "field 'ivOrderType'");
    target.ivOrderType = (ImageView) finder.castView(view, R.id.ivOrderType, "field 'ivOrderType'");
    view = finder.findRequiredView(source, R.id.tvDocument, "field 'tvDocument'");
    target.tvDocument = (TextView) finder.castView(view, R.id.tvDocument, "field 'tvDocument'");
    view = finder.findRequiredView(source, R.id.tvOrderId, "field 'tvOrderId'");
    target.tvOrderId = (TextView) finder.castView(view, R.id.tvOrderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = (TextView) finder.castView(view, R.id.tvValue, "field 'tvValue'");
  }

  /**
   * Leaves the holder with null references to all four views, so it must be bound again before an
   * adapter uses it.
   */
  @Override public void unbind(T target) {
    target.ivOrderType = null;
    target.tvDocument = null;
    target.tvOrderId = null;
    target.tvValue = null;
  }
}
