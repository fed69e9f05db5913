/*
 * Holds the three views of one price row in a RecyclerView list, so an adapter can fill them
 * without searching the layout again. The constructor hands the item view to ButterKnife, which
 * fills the @Bind fields, and the getters expose them. The setters only swap the stored reference
 * and leave the view hierarchy as it was.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class AddFoundsPricesViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.imageBackground) protected ImageView background;
    @Bind(R.id.relativeBackground) protected RelativeLayout rlBackground;
    @Bind(R.id.tvPrice)
    protected TextView tvPrice;
    public AddFoundsPricesViewHolder(View itemView) {
        super(itemView);
        // Runs after super so itemView is already set; ButterKnife finds this class's ViewBinder
        // and assigns each @Bind field, failing if an id is missing from the layout.
        ButterKnife.bind(this ,itemView);
    }

    public RelativeLayout getRlBackground() {
        return rlBackground;
    }

    public void setRlBackground(RelativeLayout rlBackground) {
        this.rlBackground = rlBackground;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public void setTvPrice(TextView tvPrice) {
        this.tvPrice = tvPrice;
    }

    public ImageView getBackground() {
        return background;
    }

    public void setBackground(ImageView background) {
        this.background = background;
    }
}
