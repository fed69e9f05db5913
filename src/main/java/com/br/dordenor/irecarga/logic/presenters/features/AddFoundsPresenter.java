/*
 * Handles the add-funds screen. init configures the value grid, the custom value field and the
 * payment option, and reads from the launch extras whether the screen is part of account creation.
 * The user either picks one of the preset values from getValues, recorded by index in
 * priceSelected, or types a custom value, which clears that index. attemptToAddFounds checks the
 * payment form and the amount, builds an AddCreditRequest and hands it to AddFoundsInteractor,
 * whose result comes back in onCreditAdded or onCreditError. On success the screen moves on to the
 * welcome activity.
 */
package com.br.dordenor.irecarga.logic.presenters.features;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.interactor.features.AddFoundsInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.OnFoundsAddedListener;
import com.br.dordenor.irecarga.logic.model.pojo.AddCreditRequest;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.ArrayList;

public class AddFoundsPresenter implements OnFoundsAddedListener {

    private IAddFoundsView view;
    private AddFoundsInteractor interactor;
    /**
     * True only when the extras carry isCreatingAccount set to true; only then does the skip
     * button stay visible and the home button stay hidden.
     */
    private boolean isCreatingAccount;
    /**
     * Index into values of the chosen preset, or -1 when none is chosen and the typed value is
     * used.
     */
    private int priceSelected = -1;
    /**
     * Payment form id sent to the server; stays -1 until a recognised payment button is selected.
     */
    private int paymentTypeId = -1;
    private ArrayList<Float> values;

    public AddFoundsPresenter(IAddFoundsView view){
        this.view = view;
        interactor = new AddFoundsInteractor();
    }

    public void init() {
        view.setupRecyclerPricesGridView();
        view.setupCustomValueEditText();

        Bundle extras = view.getBundleExtras();
        if (extras != null) {
            if (extras.containsKey("isCreatingAccount")) {
                isCreatingAccount = extras.getBoolean("isCreatingAccount");
            }
        }

        view.selectBoleto();

        if(!isCreatingAccount){
            view.hideSkipButton();
            view.showHomeButton();
        }

        view.addMoneyMask();

        view.setupHideKeyboardEvent();
    }

    public void attemptToAddFounds(){
        AddCreditRequest addCreditRequest = new AddCreditRequest();
        addCreditRequest.setToken(view.getUserToken());

        // The payment form is checked before the amount, so with neither one chosen only the
        // payment message appears.
        if(paymentTypeId == -1){
            view.showSnackMessage("Selecione uma forma de pagamento");
            return;
        }

        if(priceSelected > -1){
            // values is filled only by getValues, so this path relies on that having run before a
            // preset index is set.
            addCreditRequest.setValue(values.get(priceSelected));
        } else {
            String customValue = view.getCustomValue();

            if(TextUtils.isEmpty(customValue)){
                view.showSnackMessage("Selecione ou digite um valor");
                return;
            }

            // The typed value must be strictly above 700, the largest preset: 700 is rejected and
            // 750 passes.
            if(Float.parseFloat(customValue) <= 700){
                view.showSnackMessage("Digite um valor maior que 700 ou selecione uma das opções");
                return;
            }

            addCreditRequest.setValue(Float.parseFloat(customValue));
        }

        // The button stays disabled while the request runs; only the error callback enables it
        // again, since success leaves the screen.
        view.showProgress();
        view.disableButton();

        addCreditRequest.setPaymentForm(paymentTypeId);

        interactor.addFounds(addCreditRequest, this);
    }

    public void skip(){
        view.navigateToWelcomeActivity(isCreatingAccount);
    }

    public void setPriceSelected(int priceSelected){
        this.priceSelected = priceSelected;
    }

    public void paymentOptionSelected(ImageButton curSelection){
        view.deselectPaymentOptions();

        view.setPaymentOptionFieldSelected(curSelection);

        // Only the boleto button maps to an id; any other button is shown as selected but leaves
        // paymentTypeId at its previous value.
        switch (curSelection.getId()){
            case R.id.btnBoleto:
                paymentTypeId = 1;
                break;
        }
    }

    @Override
    public void onCreditAdded(String messageSuccess) {
        view.hideProgress();
        view.showToastMessage(messageSuccess);
        // Success reuses skip, so the next screen also receives the isCreatingAccount flag.
        skip();
    }

    @Override
    public void onCreditError(String errorMessage) {
        view.hideProgress();
        view.showToastMessage(errorMessage);
        view.enableButton();

        if(errorMessage.equals("Token inválido.")){
            view.invalidateToken();
        }
    }

    /**
     * Built once and then reused, so the indices passed to setPriceSelected keep pointing at the
     * same amounts: index 0 is 100 and index 5 is 700.
     */
    public ArrayList<Float> getValues(){
        if(values == null){
            values = new ArrayList<Float>();

            values.add(100f);
            values.add(200f);
            values.add(300f);
            values.add(400f);
            values.add(500f);
            values.add(700f);
        }

        return values;
    }

    /**
     * Typing a custom value drops any preset choice, so attemptToAddFounds reads the text field
     * instead.
     */
    public void customValueTyped(){
        priceSelected = -1;

        view.resetValueOptions();
    }

    public interface IAddFoundsView extends IBaseView {
        void setupRecyclerPricesGridView();

        void setupCustomValueEditText();

        void registerOnItemClickListener(RecyclerView rvPricesGrid);

        void addFoundsButtonTouched();

        String getUserToken();

        void skipButtonTouched();

        void navigateToWelcomeActivity(boolean isCreatingAccount);

        Bundle getBundleExtras();

        void selectBoleto();

        void hideSkipButton();

        void addMoneyMask();

        String getCustomValue();

        void showHomeButton();

        void btnPaymentOptionTouched(ImageButton btnAction);

        void setPaymentOptionFieldSelected(ImageButton curSelection);

        void deselectPaymentOptions();

        void resetValueOptions();

        void setupHideKeyboardEvent();

        void enableButton();

        void disableButton();
    }
}
