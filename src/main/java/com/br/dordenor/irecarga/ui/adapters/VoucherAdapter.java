/*
 * Fills a voucher list from voucherList, one row per Summary, showing date, company, phone number
 * and a value with two decimals after "R$ ".
 */
package com.br.dordenor.irecarga.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.model.pojo.Summary;
import com.br.dordenor.irecarga.ui.viewholders.VoucherViewHolder;

import java.util.ArrayList;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherViewHolder> {

    private ArrayList<Summary> voucherList;

    public VoucherAdapter(ArrayList<Summary> voucherList){
        this.voucherList = voucherList;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_voucher_list_item, parent, false);
        return new VoucherViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {

        holder.getTvDate().setText(voucherList.get(position).getDate());
        holder.getTvCompanyName().setText(voucherList.get(position).getCompany());
        // Turning the number into text matters if it is an int, because setText(int) would read it
        // as a resource id.
        holder.getTvPhoneNumber().setText(String.valueOf(voucherList.get(position).getPhoneNumber()));
        // %.2f always prints two decimals, rounding half up, with the default locale's separator:
        // 5 shows "R$ 5.00", or "R$ 5,00" under a decimal-comma locale. If getValue returns a
        // String that is not a number, Float.valueOf throws NumberFormatException.
        holder.getTvValue().setText("R$ " + String.format("%.2f", Float.valueOf(voucherList.get(position).getValue())));
    }

    @Override
    public int getItemCount() {
        return voucherList.size();
    }

    public ArrayList<Summary> getVoucherList() {
        return voucherList;
    }

}
