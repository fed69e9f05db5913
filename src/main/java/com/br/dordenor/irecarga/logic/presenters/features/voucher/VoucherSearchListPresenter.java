/*
 * Fetches the vouchers matching a search passed in the VOUCHER_SEARCH_DATA extra, shows them in a
 * list and opens a detail screen on touch. Unlike the constructors of the sibling screens, this
 * one does not start loading; the view must call init. init shows progress and asks the
 * interactor, which reports back through one of the two listener methods here. Only a non-empty
 * result is stored and shown. A null or empty result shows the response message and returns to the
 * previous screen.
 */
package com.br.dordenor.irecarga.logic.presenters.features.voucher;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.br.dordenor.irecarga.logic.interactor.features.voucher.VoucherListSearchInteractor;
import com.br.dordenor.irecarga.logic.listeners.voucher.OnVoucherListLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersResponse;
import com.br.dordenor.irecarga.logic.model.pojo.Summary;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.ArrayList;

public class VoucherSearchListPresenter implements OnVoucherListLoadedListener {

    private IVoucherSearchListView view;
    private VoucherListSearchInteractor interactor;
    /**
     * Holds the last non-empty result and stays null until one arrives.
     */
    private ArrayList<Summary> list;

    public VoucherSearchListPresenter(IVoucherSearchListView view) {
        this.view = view;
        interactor = new VoucherListSearchInteractor();
    }

    public void init() {
        ListVouchersRequest request = view.getExtras().getParcelable("VOUCHER_SEARCH_DATA");
        view.showProgress();
        interactor.loadVoucherList(request, this);
    }

    /**
     * Reads the stored result, so it needs a non-empty response to have been shown first, and
     * position must fall within that result.
     */
    public void listItemTouched(int position) {
        Summary item = list.get(position);
        view.navigateToVoucherDetailsActivity(item);
    }

    @Override
    public void onVoucherListLoadedListener(ListVouchersResponse response) {
        view.hideProgress();
        // Null and empty results are handled alike. The null check comes first, so size is never
        // called on null.
        if (response.getListSummary() == null) {
            view.showToastMessage(response.getMessage());
            view.navigateToPreviousActivity();
        } else if (response.getListSummary().size() == 0) {
            view.showToastMessage(response.getMessage());
            view.navigateToPreviousActivity();
        } else {
            list = response.getListSummary();
            view.setupRecyclerView(response.getListSummary());
        }
    }

    @Override
    public void onVoucherListLoadError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        // This exact message invalidates the token instead of returning to the previous screen.
        if (error.equals("Token inválido.")) {
            view.invalidateToken();
        } else {
            view.navigateToPreviousActivity();
        }
    }

    public interface IVoucherSearchListView extends IBaseView {
        Bundle getExtras();

        void setupRecyclerView(ArrayList<Summary> list);

        void registerOnItemClickListener(RecyclerView recyclerView);

        void navigateToVoucherDetailsActivity(Summary summary);

        void navigateToPreviousActivity();
    }

}
