/*
 * Keeps the company-name, phone-number, value and date texts of one voucher row in a RecyclerView
 * list, so an adapter can write each entry's data straight into them. The constructor lets
 * ButterKnife fill the @Bind fields from the item view, and the getters and setters read or
 * replace those stored references without changing the layout.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class VoucherViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tvCompanyName)
    protected TextView tvCompanyName;
    @Bind(R.id.tvPhoneNumber)
    protected TextView tvPhoneNumber;
    @Bind(R.id.tvValue) protected TextView tvValue;
    @Bind(R.id.tvDate) protected TextView tvDate;

    /**
     * super sets itemView before ButterKnife.bind fills the four fields through this class's
     * ViewBinder, which fails if the layout lacks an id or holds a view of another type.
     */
    public VoucherViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getTvCompanyName() {
        return tvCompanyName;
    }

    public void setTvCompanyName(TextView tvCompanyName) {
        this.tvCompanyName = tvCompanyName;
    }

    public TextView getTvPhoneNumber() {
        return tvPhoneNumber;
    }

    public void setTvPhoneNumber(TextView tvPhoneNumber) {
        this.tvPhoneNumber = tvPhoneNumber;
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public void setTvValue(TextView tvValue) {
        this.tvValue = tvValue;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public void setTvDate(TextView tvDate) {
        this.tvDate = tvDate;
    }
}
