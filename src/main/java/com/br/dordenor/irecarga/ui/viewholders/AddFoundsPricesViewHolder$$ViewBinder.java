/*
 * Fills an AddFoundsPricesViewHolder's view fields from its row layout and clears them again. bind
 * looks up each view by resource id through the ButterKnife Finder, casts it to the field's type
 * and assigns it, and unbind sets the same three fields back to null. It writes the holder's
 * protected fields directly, which works because both classes share a package.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class AddFoundsPricesViewHolder$$ViewBinder<T extends com.br.dordenor.irecarga.ui.viewholders.AddFoundsPricesViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking tvPrice, imageBackground or relativeBackground,
   * or holding a view of another type there, makes binding fail with a message naming the field.
   * Id imageBackground fills the field background, and relativeBackground fills rlBackground.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.imageBackground, "field 'background'");
    target.background = (ImageView) finder.castView(view, R.id.imageBackground, "field 'background'");
    view = finder.findRequiredView(source, R.id.relativeBackground, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) finder.castView(view, R.id.relativeBackground, "field 'rlBackground'");
  }

  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.background = null;
    target.rlBackground = null;
  }
}
