/*
 * Binds PresentationActivity's ViewPager and its four page-marker images by id and stores them on
 * the target; unbind clears both fields. Each lookup is required, so bind throws if the layout
 * lacks any id.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class PresentationActivity$$ViewBinder<T extends PresentationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    // The list order pos1 to pos4 gives marker indexes 0 to 3, which must match the page positions
    // used by setMarker.
    target.markers = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.pos1, "field 'markers'"), 
        finder.<ImageView>findRequiredView(source, R.id.pos2, "field 'markers'"), 
        finder.<ImageView>findRequiredView(source, R.id.pos3, "field 'markers'"), 
        finder.<ImageView>findRequiredView(source, R.id.pos4, "field 'markers'"));
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.markers = null;
  }
}
