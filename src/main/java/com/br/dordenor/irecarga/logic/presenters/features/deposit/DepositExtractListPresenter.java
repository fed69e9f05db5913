/*
 * Shows a deposit list passed in the view's extras and turns row taps into navigation to the
 * matching Deposits entry. The list is read once, during construction, and kept so that
 * listItemTouched indexes the same list the RecyclerView was built from.
 */
package com.br.dordenor.irecarga.logic.presenters.features.deposit;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.br.dordenor.irecarga.logic.model.pojo.Deposits;

import java.util.ArrayList;

public class DepositExtractListPresenter {

    private IDepositExtractListView view;
    private ArrayList<Deposits> list;

    public DepositExtractListPresenter(IDepositExtractListView view) {
        this.view = view;
        init();
    }

    public void init() {
        list = view.getExtras().getParcelableArrayList("DEPOSIT_LIST_DATA");
        view.setupRecyclerView(list);

    }

    /**
     * The position is used as is, so it must be a valid index into the list stored by init.
     */
    public void listItemTouched(int position) {
        Deposits item = list.get(position);
        view.navigateToDepositDetailsActivity(item);
    }

    public interface IDepositExtractListView {
        Bundle getExtras();
        void setupRecyclerView(ArrayList<Deposits> list);
        void registerOnItemClickListener(RecyclerView recyclerView);
        void navigateToDepositDetailsActivity(Deposits item);
    }
}
