/*
 * Keeps the views of one deposit row in a RecyclerView list: a payment-status image plus
 * payment-form, deposit-id and date texts. The constructor lets ButterKnife fill the @Bind fields
 * from the item view, and an adapter reads them through the getters to show each entry. Setters
 * only replace the stored reference and do not alter the row's layout.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class DepositsViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.ivPaymentStatus)
    protected ImageView ivPaymentStatus;
    @Bind(R.id.tvPaymentForm)
    protected TextView tvPaymentForm;
    @Bind(R.id.tvDepositId)
    protected TextView tvDepositId;
    @Bind(R.id.tvDate)
    protected TextView tvDate;

    /**
     * super must run first so that itemView is set; bind then fills all four fields, and the row
     * layout must define each id with a matching view type.
     */
    public DepositsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvPaymentStatus() {
        return ivPaymentStatus;
    }

    public void setIvPaymentStatus(ImageView ivPaymentStatus) {
        this.ivPaymentStatus = ivPaymentStatus;
    }

    public TextView getTvPaymentForm() {
        return tvPaymentForm;
    }

    public void setTvPaymentForm(TextView tvPaymentForm) {
        this.tvPaymentForm = tvPaymentForm;
    }

    public TextView getTvDepositId() {
        return tvDepositId;
    }

    public void setTvDepositId(TextView tvDepositId) {
        this.tvDepositId = tvDepositId;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public void setTvDate(TextView tvDate) {
        this.tvDate = tvDate;
    }
}
