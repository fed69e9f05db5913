/*
 * Fills a list of deposit rows from depositList, one row per entry, showing date, payment form,
 * deposit id and a status icon. setStatusIcon tints the icon by matching the status text against
 * three fixed Portuguese labels.
 */
package com.br.dordenor.irecarga.ui.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.model.pojo.Deposits;
import com.br.dordenor.irecarga.ui.viewholders.DepositsViewHolder;

import java.util.ArrayList;

public class DepositsAdapter extends RecyclerView.Adapter<DepositsViewHolder> {

    private ArrayList<Deposits> depositList;
    private final Context context;

    public DepositsAdapter(Context context, ArrayList<Deposits> depositList){
        this.depositList = depositList;
        this.context = context;
    }

    @Override
    public DepositsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_deposits_list_item, parent, false);
        return new DepositsViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(DepositsViewHolder holder, int position) {

        holder.getTvDate().setText(depositList.get(position).getDate());
        holder.getTvPaymentForm().setText(depositList.get(position).getPaymentForm());
        // Turning the id into text matters if it is an int, because setText(int) would treat it as
        // a string resource id.
        holder.getTvDepositId().setText(String.valueOf(depositList.get(position).getDepositId()));


        setStatusIcon(holder.getIvPaymentStatus(), position);
    }

    /**
     * Tints the icon by multiplying its pixels with the colour for the status. "Aguardando",
     * "Concluído" and "Cancelado" each have their own colour resource.
     */
    private void setStatusIcon(ImageView view, int position){

        // Labels are matched exactly, including the accent. A status matching none of them leaves
        // the view's current filter unchanged, and a null status throws NullPointerException, as
        // any switch on a null String does.
        switch(depositList.get(position).getPaymentStatus()){

            case "Aguardando":
                view.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.aguardando_icon_color), PorterDuff.Mode.MULTIPLY));
                break;

            case "Conclu\u00eddo":
                view.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.concluido_icon_color), PorterDuff.Mode.MULTIPLY));
                break;

            case "Cancelado":
                view.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.cancelado_icon_color), PorterDuff.Mode.MULTIPLY));
                break;

        }

    }

    @Override
    public int getItemCount() {
        return depositList.size();
    }

    public ArrayList<Deposits> getDepositList() {
        return depositList;
    }

}
