/*
 * Presenter for the profile editing screen, which sits between the view and two interactors: one
 * saves profile updates and one looks up ZIP codes. init stores the loaded user and has the view
 * build and fill its fields, and it must run before the PIN or password buttons are handled. A
 * save reads the view's input, validates it, and passes it to the update interactor, with this
 * presenter as the callback. The text observer starts a ZIP search once the field holds eight
 * digits. The results return through the two onSuccess overloads or onError.
 */
package com.br.dordenor.irecarga.logic.presenters.profile;

import android.text.TextUtils;
import android.util.Pair;

import com.br.dordenor.irecarga.logic.interactor.profile.EditProfileInteractor;
import com.br.dordenor.irecarga.logic.interactor.signup.ZIPCodeInteractor;
import com.br.dordenor.irecarga.logic.listeners.profile.OnUpdateUserListener;
import com.br.dordenor.irecarga.logic.listeners.signup.OnZipLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.UpdateUserRegistered;
import com.br.dordenor.irecarga.logic.model.pojo.UserRegistered;
import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;
import com.br.dordenor.irecarga.logic.views.IBaseView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class EditProfilePresenter implements OnZipLoadedListener, OnUpdateUserListener {

    private IEditProfileView view;
    private EditProfileInteractor interactor;
    private ZIPCodeInteractor zipCodeInteractor;
    private UpdateUserRegistered updateData;
    /**
     * Set to true the first time setZipTextChangeListener runs, so the ZIP listener is attached
     * only once for each presenter.
     */
    private boolean zipReady;

    /**
     * Set only by init and read by the PIN and password handlers, so it stays null until init has
     * run.
     */
    private UserRegistered loadedUser;

    public EditProfilePresenter(IEditProfileView view) {
        this.view = view;
        this.interactor = new EditProfileInteractor();
        this.zipCodeInteractor = new ZIPCodeInteractor();
    }

    /**
     * Stores the user first, then asks the view to set up the identity and ZIP fields, fill them
     * from the user, and install the keyboard-hiding event.
     */
    public void init(UserRegistered user) {
        this.loadedUser = user;
        view.setupIdentityField();
        view.setupZipEditText();
        view.populateUserFields(user);
        view.setupHideKeyboardEvent();
    }

    /**
     * When offline, only the snack message is shown and nothing is read or validated.
     */
    public void attemptToSaveChanges(boolean connected) {
        if (!connected)
            view.showNoConnectionSnackMessage();
        else {
            updateData = view.getUserInput();
            // Field statuses are reset before validation, so highlights left by an earlier failed
            // attempt are cleared.
            view.resetFieldsStatus();
            Pair<String, List<UpdateUserRegistered.FieldType>> validation = updateData.validate();
            // The first element of the pair is an error message, and a null or empty message means
            // the input is valid. The second element lists the fields to highlight when it is not
            // valid.
            if (TextUtils.isEmpty(validation.first)) {
                // The progress shown here is hidden again in onUpdateSuccess or onUpdateError.
                view.showProgress();
                interactor.update(updateData, this);
            } else {
                view.showToastMessage(validation.first);
                view.highlightFields(validation.second);
            }
        }
    }

    /**
     * Each call returns a new observer that is bound to this presenter.
     */
    public Observer<TextViewTextChangeEvent> getSearchObserver() {
        return new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showToastMessage(e.getMessage());
            }

            @Override
            public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                // Hyphens are removed before checking, so "01310-100" becomes "01310100" (eight
                // digits), and the search starts.
                String searchInput = onTextChangeEvent.text().toString().replaceAll("-", "");
                // The length check together with the digits-only pattern accepts exactly eight
                // digits. For example, "0131010" or "0131a100" starts no search.
                if (searchInput.length() == 8 && searchInput.matches("[0-9]+")) {
                    view.showProgress();
                    zipCodeInteractor.searchZip(searchInput.replaceAll("-", ""), EditProfilePresenter.this);
                }
                onCompleted();
            }
        };
    }

    @Override
    public void onSuccess(ZipObject zip) {
        view.setAddress(zip);
        view.hideProgress();
    }

    @Override
    public void onSuccess(ArrayList<ZipObject> list) {
        view.hideProgress();
        ArrayList<String> addressList = new ArrayList<>();
        for (ZipObject loadedZip : list) {
            StringBuilder builder = new StringBuilder();
            builder.append(loadedZip.getLogradouro()).append(", ")
                    .append(loadedZip.getBairro()).append(" - ")
                    .append(loadedZip.getLocalidade()).append(" - ")
                    .append(loadedZip.getUf());
            addressList.add(builder.toString());
        }
        CharSequence[] charSequences = new CharSequence[addressList.size()];
        for (int i = 0; i < charSequences.length; i++)
            charSequences[i] = addressList.get(i);
        view.showZipResultDialog(charSequences, list);
        view.resetAddressFields();
    }

    @Override
    public void onError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        if (error.equals("Token inválido."))
            view.invalidateToken();
    }

    @Override
    public void onUpdateSuccess(String message) {
        view.hideProgress();
        view.showToastMessage(message);
    }

    @Override
    public void onUpdateError(String error) {
        // Update failures use the same token rule as ZIP failures.
        view.hideProgress();
        view.showToastMessage(error);
        if (error.equals("Token inválido."))
            view.invalidateToken();
    }

    /**
     * The CPF is sent when it is not empty, and otherwise the CNPJ is sent. This needs loadedUser,
     * which init sets.
     */
    public void changePinTouched() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(loadedUser.getCpf()))
            builder.append(loadedUser.getCpf());
        else
            builder.append(loadedUser.getCNPJ());
        view.navigateToChangePinActivity(builder.toString());
    }

    /**
     * Chooses the identity the same way as changePinTouched, but opens the login password screen
     * instead.
     */
    public void changePasswordTouched() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(loadedUser.getCpf()))
            builder.append(loadedUser.getCpf());
        else
            builder.append(loadedUser.getCNPJ());
        view.navigateToChangeLoginPasswordActivity(builder.toString());
    }

    /**
     * Can be called repeatedly, because only the first call sets up the ZIP listener.
     */
    public void setZipTextChangeListener() {
        if (!zipReady){
            zipReady = true;
            view.setupZipListener();
        }
    }

    public void etStateTouched() {
        view.showStateChooserDialog();
    }

    public void setupStateClickListener() {
        view.setupStateEditText();
    }

    /**
     * The presenter never calls the button handler methods or navigateToMainActivity. They are
     * declared for the view's own use.
     */
    public interface IEditProfileView extends IBaseView{
        void navigateToChangePinActivity(String identity);
        void navigateToChangeLoginPasswordActivity(String identity);
        void showStateChooserDialog();
        void setupStateEditText();
        void setupIdentityField();
        void setupZipEditText();
        void populateUserFields(UserRegistered user);
        void showZipResultDialog(CharSequence[] items, ArrayList<ZipObject> list);
        void setupZipListener();
        void setupHideKeyboardEvent();
        void setAddress(ZipObject zipObject);
        void navigateToMainActivity();
        void btnSaveProfileTouched();
        void btnChangePinTouched();
        void btnbtnChangeUserPasswordTouched();
        void resetAddressFields();
        UpdateUserRegistered getUserInput();
        void resetFieldsStatus();
        void highlightFields(List<UpdateUserRegistered.FieldType> fields);
    }

}
