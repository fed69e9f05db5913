/*
 * Fills a sales history list from orderList, one row per order, showing a type icon, document,
 * order id and value. setOrderIcon picks the icon by exact match on the order type text.
 */
package com.br.dordenor.irecarga.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.model.pojo.OrderItem;
import com.br.dordenor.irecarga.ui.viewholders.SaleHistoryViewHolder;

import java.util.ArrayList;

public class SalesHistoryAdapter extends RecyclerView.Adapter<SaleHistoryViewHolder> {

    private ArrayList<OrderItem> orderList;

    public SalesHistoryAdapter(ArrayList<OrderItem> orderList){
        this.orderList = orderList;
    }

    @Override
    public SaleHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_sales_history_list_item, parent, false);
        return new SaleHistoryViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(SaleHistoryViewHolder holder, int position) {

        setOrderIcon(holder.getIvOrderType(),position);
        holder.getTvDocument().setText(orderList.get(position).getDocument());
        // Turning the id into text matters if it is an int, because setText(int) would read it as
        // a resource id.
        holder.getTvOrderId().setText(String.valueOf(orderList.get(position).getOrderId()));
        // The value is concatenated after "R$ " with no number formatting, so its text follows the
        // value's own string form; a float 10.5 would show as "R$ 10.5".
        holder.getTvValue().setText("R$ " + orderList.get(position).getValue());
    }

    /**
     * Types are matched exactly and case sensitively. CONSULTA SPC, CONSULTA SERASA and CONSORCIO
     * all share consulta_icon. A type matching no case sets no image, so the view keeps whatever
     * it showed before.
     */
    private void setOrderIcon(ImageView view, int position){

        String orderType = orderList.get(position).getOrderType();

        switch(orderType){
            case "RECARGA":
                view.setImageResource(R.drawable.recarga_icon);
                break;
            case "CHIP":
                view.setImageResource(R.drawable.chip_icon);
                break;
            case "CONSULTA SPC":
                view.setImageResource(R.drawable.consulta_icon);
                break;
            case "CONSULTA SERASA":
                view.setImageResource(R.drawable.consulta_icon);
                break;
            case "CONSORCIO":
                view.setImageResource(R.drawable.consulta_icon);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public ArrayList<OrderItem> getOrderList() {
        return orderList;
    }

}
