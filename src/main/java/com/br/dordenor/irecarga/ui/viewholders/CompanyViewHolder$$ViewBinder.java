/*
 * Connects a CompanyViewHolder to the views of its row layout. bind fetches four views by id
 * through the ButterKnife Finder, casts each to its field's type and stores it in the holder, and
 * unbind later clears all four. Assigning the holder's protected fields directly relies on the two
 * classes sharing a package, so moving either class elsewhere would break this.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class CompanyViewHolder$$ViewBinder<T extends com.br.dordenor.irecarga.ui.viewholders.CompanyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The mapping from ids to fields is not one to one by name: ivColorBackground fills
   * ivBackground, while rlBackground, ivCompanyLogo and tvCompanyName fill fields of the same
   * name. A missing id or a view of the wrong type stops binding with a message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlBackground, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) finder.castView(view, R.id.rlBackground, "field 'rlBackground'");
    view = finder.findRequiredView(source, R.id.ivColorBackground, "field 'ivBackground'");
    target.ivBackground = (ImageView) finder.castView(view, R.id.ivColorBackground, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.ivCompanyLogo, "field 'ivCompanyLogo'");
    target.ivCompanyLogo = (ImageView) finder.castView(view, R.id.ivCompanyLogo, "field 'ivCompanyLogo'");
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = (TextView) finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
  }

  /**
   * After this runs, each getter on the holder returns null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.rlBackground = null;
    target.ivBackground = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
  }
}
