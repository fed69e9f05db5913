/*
 * Drives the carrier-and-value step of a recharge. It reads the phone data handed over by the
 * previous screen, loads the carriers for its area code, lets the user pick a carrier and then a
 * value, and passes the completed data on to the PIN screen. The interactor reports results back
 * through the company and value callbacks, which update the view. selectedCompany and
 * selectedValue hold the current choices, and picking a different carrier clears the value. init
 * must run first with extras present, because valuesFieldTouched and nextButtonTouched read
 * userInput, which is filled only there.
 */
package com.br.dordenor.irecarga.logic.presenters.features.recharge;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.br.dordenor.irecarga.logic.interactor.features.recharge.RechargeCompanyValueInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.recharge.OnListCompaniesLoaded;
import com.br.dordenor.irecarga.logic.listeners.features.recharge.OnListValuesLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.ListCompaniesRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListCompaniesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListValuesRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListValuesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.List;

public class RechargeCompanyValuePresenter implements OnListCompaniesLoaded,OnListValuesLoadedListener {

    private IReloadCompanyValueView view;
    private ReloadPhone userInput;
    private RechargeCompanyValueInteractor interactor;
    /**
     * Current carrier and value choices, where an empty builder means nothing is chosen yet; the
     * setters replace the builders rather than editing them.
     */
    private StringBuilder selectedCompany;
    private StringBuilder selectedValue;
    public RechargeCompanyValuePresenter (IReloadCompanyValueView view){
        this.view = view;
        this.interactor = new RechargeCompanyValueInteractor();
        selectedCompany = new StringBuilder();
        selectedValue = new StringBuilder();
    }

   public void init(){
       Bundle extras = view.getBundleExtra();
       if (extras != null){
           // The phone data filled in by the number step arrives under this key.
           userInput = extras.getParcelable("RELOAD_FIRST_STEP_DATA");
           view.showProgress();
           loadCompanies();
           view.setupValuesEditText();
           view.setupHideKeyboardEvent();
       }
   }

    private void loadCompanies() {
        ListCompaniesRequest request = new ListCompaniesRequest();
        request.setToken(view.getUserToken());
        request.setDdd(userInput.getDdd());
        interactor.loadCompanyList(request,this);
    }

    public void setSelectedCompany(String company){
      // Only a different carrier resets the value, so tapping the already-selected carrier keeps
      // the chosen amount.
      if (!company.equals(selectedCompany.toString())){
          this.selectedCompany = new StringBuilder(company);
          this.selectedValue = new StringBuilder();
          view.resetValueField();
      }
    }

    public void setSelectedValue (String value){
        this.selectedValue = new StringBuilder(value);
    }

    public void valuesFieldTouched(boolean isConnected){
        if (isConnected){
            // Values depend on the carrier, so with none selected the user is prompted instead of
            // a request being sent.
            if (selectedCompany.length() > 0){
            // Disabled so repeated touches cannot start parallel requests; both value callbacks
            // enable it again.
            view.disableValueFieldButton();
            ListValuesRequest request = new ListValuesRequest();
            request.setToken(view.getUserToken());
            request.setDdd(userInput.getDdd());
            request.setCompany(selectedCompany.toString());
            interactor.loadValueList(request,this);
            }else{
                view.showSnackMessage("Primeiro selecione uma operadora");
            }
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    @Override
    public void onListLoaded(ListCompaniesResponse companiesResponse) {
        view.hideProgress();
        // An empty carrier list shows the server's message and returns to the previous screen,
        // since nothing can be chosen here.
        if (companiesResponse.getListCompanies().size() == 0){
           view.showToastMessage(companiesResponse.getMessage());
            view.navigateToPreviousActivity();
        } else {
           view.setupCompanyGrid(companiesResponse);
        }
    }

    @Override
    public void onLoadError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
    }

    @Override
    public void onListValuesLoaded(ListValuesResponse valuesResponse) {
       // Prefixes each value in place for display, e.g. "10" becomes "R$ 10"; nextButtonTouched
       // strips the prefix again.
       for (int i=0;i<valuesResponse.getListValues().size();i++){
           valuesResponse.getListValues().set(i,"R$ "+valuesResponse.getListValues().get(i));
        }
        view.hideProgress();
        view.enableValueFieldButton();
        view.showValuesDialog(valuesResponse.getListValues());
    }

    @Override
    public void onListValuesError(String error) {
        view.enableValueFieldButton();
        view.hideProgress();
        view.showToastMessage(error);
        // Token invalidation depends on an exact match with this server message.
        if (error.equals("Token inválido.")){
            view.invalidateToken();
        }
    }

    public void nextButtonTouched(){
        String value = selectedValue.toString();
        // Strips the display decorations to recover the raw amount, e.g. "R$ 15 (Turbo)" becomes
        // "15".
        value = value.replace("R$ ","")
                .replace(" (WhatsApp)","")
                .replace(" (Turbo)","");
        if (TextUtils.isEmpty(value)){
            view.showSnackMessage("Selecione um valor para continuar");
        }else {
            userInput.setCompany(selectedCompany.toString());
            userInput.setValue(value);
            // A fixed source tag; the PIN step overwrites it with device data before sending.
            userInput.setSource("APP_IRECARGA");
            view.navigateToRechargePinActivity(userInput);
        }
    }

    /**
     * Contract the screen implements so this presenter can read input and drive the UI.
     */
    public interface IReloadCompanyValueView extends IBaseView {
       Bundle getBundleExtra();
       String getUserToken();
       void setupValuesEditText();
       void showValuesDialog(List<String> listValues);
       void disableValueFieldButton();
       void enableValueFieldButton();
       void setupCompanyGrid(ListCompaniesResponse companiesResponse);
       void registerOnItemClickListener(RecyclerView recyclerView);
       void resetValueField();
       void navigateToRechargePinActivity(ReloadPhone reloadPhone);
       void navigateToPreviousActivity();
        void nextButtonTouched();
        void setupHideKeyboardEvent();
    }
}
