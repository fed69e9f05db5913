/*
 * Validates the voucher search form and, when it passes, opens the result list with the search
 * data. The constructor prepares the DDD field and keyboard hiding. The view calls
 * btnSearchTouched each time the user searches.
 */
package com.br.dordenor.irecarga.logic.presenters.features.voucher;

import android.text.TextUtils;
import android.util.Pair;

import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersRequest;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.List;

public class VoucherSearchPresenter {

    private IVoucherSearchView view;

    public VoucherSearchPresenter(IVoucherSearchView view) {
        this.view = view;
        init();
    }

    private void init() {
        view.setupDDDField();
        view.setupHideKeyboardEvent();
    }

    public void btnSearchTouched() {
        ListVouchersRequest searchData = view.getInputData();
        // Highlights are cleared before validation, so only the fields failing this attempt stay
        // marked.
        view.resetFieldsStatus();
        Pair<String, List<ListVouchersRequest.FieldType>> result = searchData.validate();

        // An empty or null message means the search is valid, and the token is added only then,
        // just before navigating. Otherwise the message is shown and the second value lists the
        // fields to highlight.
        if (TextUtils.isEmpty(result.first)) {
            searchData.setToken(view.getUserToken());
            view.navigateToListActivity(searchData);
        } else {
            view.showToastMessage(result.first);
            view.highlightFields(result.second);
        }
    }

    public interface IVoucherSearchView extends IBaseView {
        ListVouchersRequest getInputData();
        String getUserToken();
        void setupDDDField();
        void setupHideKeyboardEvent();
        void highlightFields(List<ListVouchersRequest.FieldType> fieldTypes);
        void resetFieldsStatus();
        void buttonSearchTouched();
        void navigateToListActivity(ListVouchersRequest data);
    }
}
