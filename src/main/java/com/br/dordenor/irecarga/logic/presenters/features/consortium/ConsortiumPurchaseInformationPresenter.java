/*
 * Manages a purchase form where the user picks, in order, a consortium type, a brand, a model, a
 * product and a plan, with each list fetched through the consortium interactor. Selection state
 * lives in public fields set through the setters, and each field-touch method checks that the
 * earlier picks exist before requesting the next list. Every list request shows progress and names
 * this presenter as the listener. Each success callback hides progress and either opens a pick
 * dialog or, for an empty list, toasts the server message and leaves the screen.
 */
package com.br.dordenor.irecarga.logic.presenters.features.consortium;

import com.br.dordenor.irecarga.logic.interactor.features.consortium.ConsortiumInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnListBrandsListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnListModelsListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnListPlansListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnListProductsListener;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListBrandsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListModelsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListPlansResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListProductsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.PlanResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ProductResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class ConsortiumPurchaseInformationPresenter implements OnListBrandsListener, OnListModelsListener, OnListProductsListener, OnListPlansListener {
    private IConsortiumPurchaseInformationView view;
    private ConsortiumInteractor interactor;
    /**
     * Zero or less means no type is chosen; init sets it to 0, and brandFieldTouched,
     * modelFieldTouched and productFieldTouched refuse to fetch while it stays there.
     */
    public int selectedTypeConsortium;
    /**
     * Empty means no brand is chosen; init starts it empty, setSelectedBrand replaces it, and
     * modelFieldTouched tests it with toString().isEmpty().
     */
    public StringBuilder selectedBrand;
    public StringBuilder selectedModel;
    /**
     * Null until the view calls setSelectedProduct; planFieldTouched and nextButtonTouched both
     * check it.
     */
    public ProductResponse selectedProduct;
    /**
     * Null until setSelectedPlan is called; nextButtonTouched requires it along with the product.
     */
    public PlanResponse selectedPlan;

    /**
     * init runs here, so the type, brand and model fields get their starting values before the
     * constructor returns.
     */
    public ConsortiumPurchaseInformationPresenter(IConsortiumPurchaseInformationView view, boolean isOnline) {
        this.view = view;
        this.interactor = new ConsortiumInteractor();
        init(isOnline);
    }

    public void setselectedTypeConsortium(int value){
        this.selectedTypeConsortium = value;
    }

    /**
     * Wraps the value in a new builder; a null value throws NullPointerException, because
     * StringBuilder's String constructor requires a non-null argument.
     */
    public void setSelectedBrand(String value){
        this.selectedBrand = new StringBuilder(value);
    }

    public void setSelectedModel(String value){
        this.selectedModel = new StringBuilder(value);
    }

    public void setSelectedProduct(ProductResponse product){
        this.selectedProduct = product;
    }

    public void setSelectedPlan(PlanResponse plan){
        this.selectedPlan = plan;
    }

    /**
     * Resets the type to 0 and brand and model to empty before the online check, so these fields
     * are set even when the screen is closed straight away.
     */
    public void init(boolean isOnline) {
        this.selectedTypeConsortium = 0;
        this.selectedBrand = new StringBuilder();
        this.selectedModel = new StringBuilder();

        if(!isOnline){
            this.view.showNoConnectionSnackMessage();
            this.view.navigateToPreviousActivity();
        }
        else{
            this.view.init();
            this.view.setupHideKeyboardEvent();
        }
    }

    /**
     * listBrands, listModels, listProducts and listPlans make no connection check of their own;
     * within this class they are reached only through the field-touch methods, which check first.
     */
    public void listBrands(int type){
        ConsortiumRequest request = new ConsortiumRequest();
        request.setToken(this.view.getUserToken());
        request.setType(type);

        this.view.showProgress();
        this.interactor.listBrands(request,this);
    }

    public void listModels(int type, String brand){
        ConsortiumRequest request = new ConsortiumRequest();
        request.setToken(this.view.getUserToken());
        request.setType(type);
        request.setBrandId(brand);

        this.view.showProgress();
        this.interactor.listModels(request,this);
    }

    public void listProducts(int type, String brand, String model){
        ConsortiumRequest request = new ConsortiumRequest();
        request.setToken(this.view.getUserToken());
        request.setType(type);
        request.setBrandId(brand);
        request.setModelId(model);

        this.view.showProgress();
        this.interactor.listProducts(request,this);
    }

    /**
     * Plans are looked up by product id alone, without type, brand or model.
     */
    public void listPlans(int idProduct){
        ConsortiumRequest request = new ConsortiumRequest();
        request.setToken(this.view.getUserToken());
        request.setProductId(idProduct);

        this.view.showProgress();
        this.interactor.listPlans(request,this);
    }

    /**
     * For example, with selectedTypeConsortium at 0 the user gets a snack prompt and nothing is
     * sent; after setselectedTypeConsortium(2) the same touch calls listBrands(2).
     */
    public void brandFieldTouched(boolean isOnline){
        if(isOnline){
            if(this.selectedTypeConsortium <= 0)
                this.view.showSnackMessage("Primeiro selecione um tipo de bem");
            else
                listBrands(this.selectedTypeConsortium);
        }
        else this.view.showNoConnectionSnackMessage();
    }

    /**
     * Needs both a type and a non-empty brand: type 2 with brand "" gives the prompt, while type 2
     * with brand "7" calls listModels(2, "7").
     */
    public void modelFieldTouched(boolean isOnline){
        if(isOnline){
            if(this.selectedTypeConsortium <= 0 || this.selectedBrand.toString().isEmpty())
                this.view.showSnackMessage("Selecione um tipo de bem e uma marca");
            else
                listModels(this.selectedTypeConsortium, this.selectedBrand.toString());
        }
        else this.view.showNoConnectionSnackMessage();
    }

    /**
     * Only the type is checked, so brand and model may go out as empty strings; for example, type
     * 2 with nothing else chosen calls listProducts(2, "", "").
     */
    public void productFieldTouched(boolean isOnline){
        if(isOnline){
            if(this.selectedTypeConsortium <= 0)
                this.view.showSnackMessage("Primeiro selecione um tipo de bem");
            else
                listProducts(this.selectedTypeConsortium, this.selectedBrand.toString(), this.selectedModel.toString());
        }
        else this.view.showNoConnectionSnackMessage();
    }

    /**
     * The plan list depends on the chosen product, whose id is read through
     * selectedProduct.getId().
     */
    public void planFieldTouched(boolean isOnline){
        if(isOnline){
            if(this.selectedProduct == null)
                this.view.showSnackMessage("Primeiro selecione um bem");
            else
                listPlans(this.selectedProduct.getId());
        }
        else this.view.showNoConnectionSnackMessage();
    }

    /**
     * Marks the fields invalid and toasts when either the product or the plan is null; only with
     * both set does the view move on.
     */
    public void nextButtonTouched(){
        if(this.selectedProduct == null || this.selectedPlan == null){
            this.view.setFieldInvalid();
            this.view.showToastMessage("Selecione um bem e um plano");
        }
        else
            this.view.goToProductInformatioActivity();
    }


    // Get brands
    @Override
    public void onListBrandsSuccess(ListBrandsResponse response) {
        this.view.hideProgress();
        // An empty brand list toasts the response's own message and navigates back instead of
        // opening an empty dialog.
        if(response.getListBrands().size() == 0){
            this.view.showToastMessage(response.getMessage());
            this.view.navigateToPreviousActivity();
        }
        else
            this.view.showBrandsDialog(response);
    }

    @Override
    public void onListBrandsError(String message) {
        // Errors only hide progress and toast the message; the selections stay as they were.
        this.view.hideProgress();
        this.view.showToastMessage(message);
    }

    // Get models
    @Override
    public void onListModelsSuccess(ListModelsResponse response) {
        this.view.hideProgress();
        // Same empty-list rule as for brands: the message comes from the response, then the screen
        // closes.
        if(response.getListModels().size() == 0){
            this.view.showToastMessage(response.getMessage());
            this.view.navigateToPreviousActivity();
        }
        else
            this.view.showModelsDialog(response);
    }

    @Override
    public void onListModelsError(String message) {
        this.view.hideProgress();
        this.view.showToastMessage(message);
    }

    // Get products
    @Override
    public void onListProductsSuccess(ListProductsResponse response) {
        this.view.hideProgress();
        if(response.getListProducts().size() == 0){
            this.view.showToastMessage(response.getMessage());
            this.view.navigateToPreviousActivity();
        }
        else
            this.view.showProductDialog(response);
    }

    @Override
    public void onListProductsError(String message) {
        this.view.hideProgress();
        this.view.showToastMessage(message);
    }

    // Get plans
    @Override
    public void onListPlansSuccess(ListPlansResponse response) {
        this.view.hideProgress();
        // Here too an empty plan list ends the screen after the toast.
        if(response.getListPlans().size() == 0){
            this.view.showToastMessage(response.getMessage());
            this.view.navigateToPreviousActivity();
        }
        else
            this.view.showPlanDialog(response);
    }

    @Override
    public void onListPlansError(String message) {
        this.view.hideProgress();
        this.view.showToastMessage(message);
    }

    public interface IConsortiumPurchaseInformationView extends IBaseView {
        void init();

        void navigateToPreviousActivity();

        void nextButtonTouched();

        void goToProductInformatioActivity();

        void setupHideKeyboardEvent();

        void showBrandsDialog(ListBrandsResponse response);

        void showModelsDialog(ListModelsResponse response);

        void showProductDialog(ListProductsResponse response);

        void showPlanDialog(ListPlansResponse response);

        void setFieldInvalid();

        String getUserToken();
    }
}
