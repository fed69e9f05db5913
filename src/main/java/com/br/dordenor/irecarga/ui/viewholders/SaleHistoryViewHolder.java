/*
 * Holds the four views of one sale-history row in a RecyclerView list, so an adapter can set the
 * order-type image and the document, order-id and value texts without repeated lookups. The
 * constructor has ButterKnife fill the @Bind fields from the item view; getters return them, and
 * setters replace a stored reference without touching the layout.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class SaleHistoryViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.ivOrderType)
    protected ImageView ivOrderType;
    @Bind(R.id.tvDocument)
    protected TextView tvDocument;
    @Bind(R.id.tvOrderId)
    protected TextView tvOrderId;
    @Bind(R.id.tvValue) protected TextView tvValue;
    /**
     * Calling ButterKnife.bind after super binds through this class's ViewBinder; the item layout
     * must contain ivOrderType, tvDocument, tvOrderId and tvValue with matching view types.
     */
    public SaleHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvOrderType() {
        return ivOrderType;
    }

    public void setIvOrderType(ImageView ivOrderType) {
        this.ivOrderType = ivOrderType;
    }

    public TextView getTvDocument() {
        return tvDocument;
    }

    public void setTvDocument(TextView tvDocument) {
        this.tvDocument = tvDocument;
    }

    public TextView getTvOrderId() {
        return tvOrderId;
    }

    public void setTvOrderId(TextView tvOrderId) {
        this.tvOrderId = tvOrderId;
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public void setTvValue(TextView tvValue) {
        this.tvValue = tvValue;
    }
}
