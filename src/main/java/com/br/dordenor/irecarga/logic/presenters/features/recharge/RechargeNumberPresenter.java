/*
 * Handles the first recharge step, where the phone number is entered. The constructor sets up the
 * area-code field and keyboard dismissal right away. The next-step button validates the entered
 * data through ReloadPhone.validateFirstStep and then either moves on or reports and highlights
 * the problem fields.
 */
package com.br.dordenor.irecarga.logic.presenters.features.recharge;

import android.text.TextUtils;
import android.util.Pair;

import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.List;

public class RechargeNumberPresenter {

    public IReloadNumberView view;

    public RechargeNumberPresenter (IReloadNumberView view){
        this.view = view;
        init();
    }

    private void init(){
        view.setupDDDField();
        view.setupHideKeyboardEvent();
    }




    public void btnNextStepTouched(){
        ReloadPhone data = view.getInputData();
        // Clears earlier highlights first, so that only errors from this attempt stay marked.
        view.resetFieldsStatus();
        Pair<String,List<ReloadPhone.FieldType>> pair = data.validateFirstStep();
        // An empty message means the data passed; otherwise pair.second lists the fields to
        // highlight.
        if (TextUtils.isEmpty(pair.first)){
            view.navigateToReloadSecondStep(data);
        }else {
            view.showToastMessage(pair.first);
            view.highlightFields(pair.second);
        }
    }
    public interface IReloadNumberView extends IBaseView {
        void setupDDDField();
        ReloadPhone getInputData();
        void resetFieldsStatus();
        void highlightFields(List<ReloadPhone.FieldType> list);
        void navigateToReloadSecondStep(ReloadPhone reloadPhone);
        void setupHideKeyboardEvent();
        void buttonNextStepTouched();
    }
}
