/*
 * Keeps the background layout, colour image, logo and name text of one company row in a
 * RecyclerView list, so an adapter can update them directly. The constructor has ButterKnife fill
 * the four @Bind fields from the item view, and the getters and setters then read or replace those
 * references. Replacing a reference through a setter does not change which view the row layout
 * displays.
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

public class CompanyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound from id ivColorBackground even though the field is named ivBackground; renaming the id
     * means changing the annotation here.
     */
    @Bind(R.id.ivColorBackground)
    protected ImageView ivBackground;
    @Bind(R.id.ivCompanyLogo)
    protected ImageView ivCompanyLogo;
    @Bind(R.id.tvCompanyName)
    protected TextView tvCompanyName;
    @Bind(R.id.rlBackground) protected RelativeLayout rlBackground;
    /**
     * ButterKnife.bind must follow super so that the item view is in place; it uses this class's
     * ViewBinder and fails if the layout lacks any of the four ids.
     */
    public CompanyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvBackground() {
        return ivBackground;
    }

    public void setIvBackground(ImageView ivBackground) {
        this.ivBackground = ivBackground;
    }

    public RelativeLayout getRlBackground() {
        return rlBackground;
    }

    public void setRlBackground(RelativeLayout rlBackground) {
        this.rlBackground = rlBackground;
    }

    public ImageView getIvCompanyLogo() {
        return ivCompanyLogo;
    }

    public void setIvCompanyLogo(ImageView ivCompanyLogo) {
        this.ivCompanyLogo = ivCompanyLogo;
    }

    public TextView getTvCompanyName() {
        return tvCompanyName;
    }

    public void setTvCompanyName(TextView tvCompanyName) {
        this.tvCompanyName = tvCompanyName;
    }
}
