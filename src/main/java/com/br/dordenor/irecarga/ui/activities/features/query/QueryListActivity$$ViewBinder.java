/*
 * Connects QueryListActivity's annotated view fields and click handlers to the views of its
 * inflated layout. bind looks up each required view by id and casts it into the matching field:
 * six TextViews and three LinearLayout rows. It then attaches debounced click listeners to three
 * buttons, each calling one handler on the activity. unbind clears the nine view fields so the
 * activity stops referring to those views.
 */
package com.br.dordenor.irecarga.ui.activities.features.query;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class QueryListActivity$$ViewBinder<T extends QueryListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides where views are searched, and source is the object holding the view tree.
   * Every view here is required, so a layout missing any of these ids makes bind fail instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the failure message that appears when the id is not found
    // in the layout.
    view = finder.findRequiredView(source, R.id.tvQuery4Name, "field 'tvQuery4Name'");
    // castView casts the found view to the field's declared type (TextView here), so the layout
    // must use a compatible widget for this id.
    target.tvQuery4Name = finder.castView(view, R.id.tvQuery4Name, "field 'tvQuery4Name'");
    view = finder.findRequiredView(source, R.id.tvQuery4Value, "field 'tvQuery4Value'");
    target.tvQuery4Value = finder.castView(view, R.id.tvQuery4Value, "field 'tvQuery4Value'");
    view = finder.findRequiredView(source, R.id.tvQuery10Name, "field 'tvQuery10Name'");
    target.tvQuery10Name = finder.castView(view, R.id.tvQuery10Name, "field 'tvQuery10Name'");
    view = finder.findRequiredView(source, R.id.tvQuery10Value, "field 'tvQuery10Value'");
    target.tvQuery10Value = finder.castView(view, R.id.tvQuery10Value, "field 'tvQuery10Value'");
    view = finder.findRequiredView(source, R.id.tvQuery11Name, "field 'tvQuery11Name'");
    target.tvQuery11Name = finder.castView(view, R.id.tvQuery11Name, "field 'tvQuery11Name'");
    view = finder.findRequiredView(source, R.id.tvQuery11Value, "field 'tvQuery11Value'");
    target.tvQuery11Value = finder.castView(view, R.id.tvQuery11Value, "field 'tvQuery11Value'");
    // These three rows are the containers whose visibility QueryListActivity.setData toggles for
    // query products 4, 10 and 11.
    view = finder.findRequiredView(source, R.id.container_parent_query4, "field 'container_parent_query4'");
    target.container_parent_query4 = finder.castView(view, R.id.container_parent_query4, "field 'container_parent_query4'");
    view = finder.findRequiredView(source, R.id.container_parent_query10, "field 'container_parent_query10'");
    target.container_parent_query10 = finder.castView(view, R.id.container_parent_query10, "field 'container_parent_query10'");
    view = finder.findRequiredView(source, R.id.container_parent_query11, "field 'container_parent_query11'");
    target.container_parent_query11 = finder.castView(view, R.id.container_parent_query11, "field 'container_parent_query11'");
    // Button views are not stored in fields; each gets a listener only, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btnNextQuery01, "method 'nextButtonQuery01Touched'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap does not open the same step screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextButtonQuery01Touched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNextQuery02, "method 'nextButtonQuery02Touched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextButtonQuery02Touched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNextQuery03, "method 'nextButtonQuery03Touched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextButtonQuery03Touched();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the button views, which still
   * hold a reference to the target.
   */
  @Override public void unbind(T target) {
    target.tvQuery4Name = null;
    target.tvQuery4Value = null;
    target.tvQuery10Name = null;
    target.tvQuery10Value = null;
    target.tvQuery11Name = null;
    target.tvQuery11Value = null;
    target.container_parent_query4 = null;
    target.container_parent_query10 = null;
    target.container_parent_query11 = null;
  }
}
