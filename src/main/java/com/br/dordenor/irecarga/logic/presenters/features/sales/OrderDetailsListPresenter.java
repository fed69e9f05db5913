/*
 * Shows a list of order items handed over in the launching extras and opens the details screen for
 * the item the user touches. The constructor runs init, which reads the list under
 * ORDER_LIST_DATA, keeps it and passes it to the view.
 */
package com.br.dordenor.irecarga.logic.presenters.features.sales;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.br.dordenor.irecarga.logic.model.pojo.OrderItem;

import java.util.ArrayList;

public class OrderDetailsListPresenter {
    private IOrderDetailsListView view;
    private ArrayList<OrderItem> list;

    public OrderDetailsListPresenter(IOrderDetailsListView view) {
        this.view = view;
        init();
    }

    public void init() {
        list = view.getExtras().getParcelableArrayList("ORDER_LIST_DATA");
        view.setupRecyclerView(list);
    }

    public void listItemTouched(int position){
        // The position must index the list stored by init; a position outside it throws.
        OrderItem item = list.get(position);
        view.navigateToOrderDetailsActivity(item);
    }

    public interface IOrderDetailsListView {
        void setupRecyclerView(ArrayList<OrderItem> list);
        Bundle getExtras();
        void registerOnItemClickListener(RecyclerView recyclerView);
        void navigateToOrderDetailsActivity(OrderItem item);
    }
}
