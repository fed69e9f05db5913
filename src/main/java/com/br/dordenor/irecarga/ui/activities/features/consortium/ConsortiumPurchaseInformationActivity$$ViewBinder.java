/*
 * Connects the consortium purchase screen's layout to its activity. bind looks up fourteen views
 * by resource id and casts each into the matching field of the target. It also attaches a click
 * handler to the next button that forwards to the activity's nextButtonTouched. unbind clears the
 * same fourteen fields afterwards, so bind has to run first, and the two field lists must stay in
 * step when a view is added or removed.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;

public class ConsortiumPurchaseInformationActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails during
   * binding with the quoted field description instead of leaving a null field to fail later.
   * castView then casts the view to the declared type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etBrand, "field 'etBrand'");
    target.etBrand = finder.castView(view, R.id.etBrand, "field 'etBrand'");
    view = finder.findRequiredView(source, R.id.etModel, "field 'etModel'");
    target.etModel = finder.castView(view, R.id.etModel, "field 'etModel'");
    view = finder.findRequiredView(source, R.id.etProduct, "field 'etProduct'");
    target.etProduct = finder.castView(view, R.id.etProduct, "field 'etProduct'");
    view = finder.findRequiredView(source, R.id.etPlan, "field 'etPlan'");
    target.etPlan = finder.castView(view, R.id.etPlan, "field 'etPlan'");
    // The layout id is grpTypeProduct while the field is grpTypeProducts; both names must stay
    // exactly as written here for the binding to line up.
    view = finder.findRequiredView(source, R.id.grpTypeProduct, "field 'grpTypeProducts'");
    target.grpTypeProducts = finder.castView(view, R.id.grpTypeProduct, "field 'grpTypeProducts'");
    view = finder.findRequiredView(source, R.id.lblValue, "field 'lblValue'");
    target.lblValue = finder.castView(view, R.id.lblValue, "field 'lblValue'");
    view = finder.findRequiredView(source, R.id.lblValueTotal, "field 'lblValueTotal'");
    target.lblValueTotal = finder.castView(view, R.id.lblValueTotal, "field 'lblValueTotal'");
    view = finder.findRequiredView(source, R.id.lblQtdeInstallment, "field 'lblQtdeInstallment'");
    target.lblQtdeInstallment = finder.castView(view, R.id.lblQtdeInstallment, "field 'lblQtdeInstallment'");
    view = finder.findRequiredView(source, R.id.lblValueInstallment, "field 'lblValueInstallment'");
    target.lblValueInstallment = finder.castView(view, R.id.lblValueInstallment, "field 'lblValueInstallment'");
    view = finder.findRequiredView(source, R.id.container_simulator, "field 'container_simulator'");
    target.container_simulator = finder.castView(view, R.id.container_simulator, "field 'container_simulator'");
    view = finder.findRequiredView(source, R.id.linearLayoutLabelBrand, "field 'linearLayoutLabelBrand'");
    target.linearLayoutLabelBrand = finder.castView(view, R.id.linearLayoutLabelBrand, "field 'linearLayoutLabelBrand'");
    view = finder.findRequiredView(source, R.id.linearLayoutFieldBrand, "field 'linearLayoutFieldBrand'");
    target.linearLayoutFieldBrand = finder.castView(view, R.id.linearLayoutFieldBrand, "field 'linearLayoutFieldBrand'");
    view = finder.findRequiredView(source, R.id.linearLayoutLabelModel, "field 'linearLayoutLabelModel'");
    target.linearLayoutLabelModel = finder.castView(view, R.id.linearLayoutLabelModel, "field 'linearLayoutLabelModel'");
    view = finder.findRequiredView(source, R.id.linearLayoutFieldModel, "field 'linearLayoutFieldModel'");
    target.linearLayoutFieldModel = finder.castView(view, R.id.linearLayoutFieldModel, "field 'linearLayoutFieldModel'");
    // The next button is looked up only to receive a listener and is never stored in the target,
    // which is why unbind has no matching line for it.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a posted
    // main-thread task, so a quick double tap reaches nextButtonTouched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.nextButtonTouched();
      }
    });
  }

  /**
   * Only drops the view references held by the target; the click listener set on the next button
   * is left attached.
   */
  @Override public void unbind(T target) {
    target.etBrand = null;
    target.etModel = null;
    target.etProduct = null;
    target.etPlan = null;
    target.grpTypeProducts = null;
    target.lblValue = null;
    target.lblValueTotal = null;
    target.lblQtdeInstallment = null;
    target.lblValueInstallment = null;
    target.container_simulator = null;
    target.linearLayoutLabelBrand = null;
    target.linearLayoutFieldBrand = null;
    target.linearLayoutLabelModel = null;
    target.linearLayoutFieldModel = null;
  }
}
