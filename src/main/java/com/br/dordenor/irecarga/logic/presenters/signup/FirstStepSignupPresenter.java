/*
 * Records which of the two SignupType options the user picked and routes to that type's signup
 * screen. Touching one option asks the view to uncheck the other and stores the choice. nextStep
 * navigates with the stored type, or shows a toast asking for a choice when none has been picked
 * yet.
 */
package com.br.dordenor.irecarga.logic.presenters.signup;

import com.br.dordenor.irecarga.logic.views.IBaseView;

public class FirstStepSignupPresenter {

    /**
     * Null until one of the two buttons is touched. Nothing in this class sets it back to null.
     */
    private SignupType selectedType;
    public IFirstStepSignupView view;

    public FirstStepSignupPresenter(IFirstStepSignupView view) {
        this.view = view;
    }

    public void nextStep() {
        // Without a selection, no navigation happens and only the toast is shown.
        if (selectedType != null) {
            switch (selectedType) {
                case PESSOA_FISICA:
                    signupPessoaFisica();
                    break;
                case PESSOA_JURIDICA:
                    signupPessoaJuridica();
                    break;
            }
        }else
            view.showToastMessage("Escolha uma das opções para prosseguir");
    }

    private void signupPessoaFisica() {
        view.navigateToActivity(SignupType.PESSOA_FISICA);
    }

    private void signupPessoaJuridica() {
        view.navigateToActivity(SignupType.PESSOA_JURIDICA);
    }

    public void pessoaFisicaButtonTouched() {
        // Unchecking the opposite button keeps a single option visibly selected, which matches the
        // value stored next.
        view.uncheckButton(SignupType.PESSOA_JURIDICA);
        selectedType = SignupType.PESSOA_FISICA;
    }

    public void pessoaJuridicaButtonTouched() {
        view.uncheckButton(SignupType.PESSOA_FISICA);
        selectedType = SignupType.PESSOA_JURIDICA;
    }

    public interface IFirstStepSignupView extends IBaseView {
        void nextButtonTouched();
        void navigateToActivity(SignupType type);
        void pessoaFisicaButtonTouched();
        void pessoaJuridicaButtonTouched();
        void uncheckButton(SignupType typeToBeUnchecked);
    }

    public enum SignupType {
        /**
         * Each constant carries a fixed number, 1 or 2, that getValue exposes.
         */
        PESSOA_FISICA(1), PESSOA_JURIDICA(2);

        int value;

        SignupType(int value) {
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }

}
