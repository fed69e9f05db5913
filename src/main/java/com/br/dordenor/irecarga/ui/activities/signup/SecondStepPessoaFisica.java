package com.br.dordenor.irecarga.ui.activities.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.common.components.StateMaskedEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCPF;
import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;
import com.br.dordenor.irecarga.logic.presenters.signup.SignupPessoaFisicaPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Classe que implementa a interface do display da activity da segunda tela do
 * cadastro pessoa fisica
 */
public class SecondStepPessoaFisica extends AppCompatActivity
  implements SignupPessoaFisicaPresenter.ISignupPessoaFisicaView {

  @Bind(R.id.etName) protected StateEditText etName;
  @Bind(R.id.etLastName) protected StateEditText etLastName;
  @Bind(R.id.etCPF) protected StateMaskedEditText etCPF;
  @Bind(R.id.etPhone) protected StateMaskedEditText etPhone;
  @Bind(R.id.etEmail) protected StateEditText etEmail;
  @Bind(R.id.etConfirmEmail) protected StateEditText etConfirmEmail;
  @Bind(R.id.etPassword) protected StateEditText etPassword;
  @Bind(R.id.etConfirmPassword) protected StateEditText etConfirmPassword;
  /* endereço */
  @Bind(R.id.etZipCode) protected StateMaskedEditText etZipCode;
  @Bind(R.id.etAddress) protected StateEditText etAddress;
  @Bind(R.id.etComplement) protected StateEditText etComplement;
  @Bind(R.id.etCity) protected StateEditText etCity;
  @Bind(R.id.etState) protected StateEditText etState;
  @Bind(R.id.etNeighborhood) protected StateEditText etNeighborhood;
  @Bind(R.id.etNumber) protected StateEditText etAddressNumber;
  /* termos */
  @Bind(R.id.cbTerms) protected CheckBox cbTerms;
  @Bind(R.id.cbReceiveEmail) protected CheckBox cbReceiveEmail;
  /* presenter */
  private SignupPessoaFisicaPresenter presenter;
  /* subscription esperando para receber o texto do cep */
  private Subscription subscription;
  /* progress dialog */
  private ProgressDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signup_pessoa_fisica);
    // Binding must follow setContentView, because the bound fields are looked up in the layout it
    // inflates.
    ButterKnife.bind(this);
    /*
     * Toolbar
     */
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The title is hidden, and the up arrow uses a custom drawable instead of the default.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(
      ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));
    /* cria presenter da tela, se necessário */
    if (presenter == null) {
      // The presenter is assigned before init(), so it is already non-null if init() calls back
      // into this view.
      this.presenter = new SignupPessoaFisicaPresenter(this);
      this.presenter.init();
    }
  }

  /**
   * Método que indicao o onBack pressed,
   * sendo usão o default do sistema + animacao para voltar para activity
   * anterior
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    // The transition is set after super.onBackPressed() so that it applies to the closing of this
    // screen.
    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        // The home arrow behaves like back, including the exit animation.
        return false;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Implementacao que resolve o problema de um scrollview
   * de texto
   */
  @Override public void setupTermsScrollField() {
    final TextView terms = (TextView) findViewById(R.id.etTerms);
    terms.setMovementMethod(ScrollingMovementMethod.getInstance());
    ScrollView parentScrollView = (ScrollView) findViewById(R.id.scrollView);
    parentScrollView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch anywhere in the outer scroll view lets the parent intercept again, so page
        // scrolling comes back.
        terms.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
      }
    });
    terms.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch on the terms text stops the parent from intercepting, so the drag scrolls the
        // terms instead of the page. Returning false keeps normal touch handling.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
      }
    });
  }

  /**
   * Método que indica o que acontece quando o botao de signup
   * é clicado
   */
  @OnClick(R.id.btnSignUp)
  @Override public void btnSignupTouched() {
    // Connectivity is read at click time and passed to the presenter, which decides whether to
    // submit.
    presenter.attemptToCreateAccount(NetworkStatsUtil.isConnected(this));
  }

  /**
   * Retorna, em forma de um objeto RegistrationCPF
   * o que foi colocado nos inputs da tela
   *
   * @return RegistrationCPF preenchido
   */
  @Override public RegistrationCPF getUserInput() {
    /* obtem registration e preenche informacoes */
    RegistrationCPF registrationCPF = new RegistrationCPF();
    registrationCPF.setName(etName.getText().toString());
    registrationCPF.setLastName(etLastName.getText().toString());
    registrationCPF.setAddress(etAddress.getText().toString());
    registrationCPF.setAddressNumber(etAddressNumber.getText().toString());
    registrationCPF.setCep(etZipCode.getText().toString());
    registrationCPF.setCity(etCity.getText().toString());
    registrationCPF.setState(etState.getText().toString());
    registrationCPF.setComplement(etComplement.getText().toString());
    registrationCPF.setDistrict(etNeighborhood.getText().toString());
    // Dots and hyphens are stripped from the CPF, e.g. "123.456.789-09" becomes "12345678909".
    registrationCPF.setCpf(
      etCPF.getText().toString().replace(".", "").replace("-", ""));
    registrationCPF.setPassword(etPassword.getText().toString());
    registrationCPF.setConfirmPassword(etConfirmPassword.getText().toString());
    registrationCPF.setEmail(etEmail.getText().toString());
    registrationCPF.setConfirmEmail(etConfirmEmail.getText().toString());
    registrationCPF.setPhoneNumber(etPhone.getText().toString());
    registrationCPF.setCheckTerms(cbTerms.isChecked());
    registrationCPF.setNewsletter(cbReceiveEmail.isChecked());
    return registrationCPF;
  }

  /**
   * Método qu ue recebe uma lista de fields para serem
   * invalidados
   * @param wrongFields Lista de fields para serem invalidados
   */
  @Override public void highlightFields(
    List<RegistrationCPF.FieldType> wrongFields) {
    // A type with no case below changes no field. Email and password also mark their confirmation
    // inputs.
    for (RegistrationCPF.FieldType fieldType : wrongFields) {
      switch (fieldType) {
        case NAME:
          etName.setFieldInvalid();
          break;
        case LAST_NAME:
          etLastName.setFieldInvalid();
          break;
        case EMAIL:
          etEmail.setFieldInvalid();
          etConfirmEmail.setFieldInvalid();
          break;
        case PHONE:
          etPhone.setFieldInvalid();
          break;
        case ADDRESS:
          etAddress.setFieldInvalid();
          break;
        case CITY:
          etCity.setFieldInvalid();
          break;
        case NEIGHBORHOOD:
          etNeighborhood.setFieldInvalid();
          break;
        case STATE:
          etState.setFieldInvalid();
          break;
        case ZIP:
          etZipCode.setFieldInvalid();
          break;
        case CPF:
          etCPF.setFieldInvalid();
          break;
        case PASSWORD:
          etPassword.setFieldInvalid();
          etConfirmPassword.setFieldInvalid();
          break;
        case ADDRESS_NUMBER:
          etAddressNumber.setFieldInvalid();
          break;
      }
    }
  }

  /**
   * Método que configuro o edittext do cep
   */
  @Override public void setupZipEditText() {
    // Only text exactly 9 characters long reaches the search, so partial input never triggers it.
    // The 500 ms debounce searches once typing pauses. The text the field already holds, which
    // RxBinding emits on subscribe, is skipped: only an edit starts a search.
    subscription = RxTextView.textChangeEvents(etZipCode)
      .skip(1)
      .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
        @Override
        public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
          return textViewTextChangeEvent.text().length() == 9;
        }
      }).debounce(500, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(presenter.getSearchObserver());
  }

  /**
   * Método que insere o resultado do cep nos fields
   * de endereco
   *
   * @param zipObject Objeto a qual possui o resultado do cep
   */
  @Override public void setAddress(ZipObject zipObject) {
    // Each returned value fills its field and locks it. An empty value clears the field and
    // unlocks it for typing.
    if (!TextUtils.isEmpty(zipObject.getLogradouro())) {
      etAddress.setText(zipObject.getLogradouro());
      etAddress.setEnabled(false);
    } else {
      etAddress.setEnabled(true);
      etAddress.setText("");
    }
    if (!TextUtils.isEmpty(zipObject.getBairro())) {
      etNeighborhood.setText(zipObject.getBairro());
      etNeighborhood.setEnabled(false);
    } else {
      etNeighborhood.setEnabled(true);
      etNeighborhood.setText("");
    }
    if (!TextUtils.isEmpty(zipObject.getLocalidade())) {
      etCity.setText(zipObject.getLocalidade());
      etCity.setEnabled(false);
    } else {
      etCity.setEnabled(true);
      etCity.setText("");
    }
    if (!TextUtils.isEmpty(zipObject.getUf())) {
      etState.setText(zipObject.getUf());
      etState.setEnabled(false);
      // With a state returned, the chooser listeners are removed so the locked field opens no
      // dialog.
      etState.setOnClickListener(null);
      etState.setOnFocusChangeListener(null);
    } else {
      // With no state returned, the presenter sets the chooser listeners up again.
      presenter.setupStateClickListener();
      etState.setEnabled(true);
      etState.setText("");
    }
  }

  /**
   * Método que retorna os caras para popular o dialog dependendo do retorno nos dados do cep
   *
   * @param stringObjects Nome das opções
   * @param zipObjects Objeto correspondente
   */
  @Override public void showZipResultDialog(CharSequence[] stringObjects, final ArrayList<ZipObject> zipObjects) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getText(R.string.encontrado));

    // The item index is used on zipObjects, so stringObjects and zipObjects must have the same
    // order and length.
    builder.setItems(stringObjects, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int item) {
        etAddress.setText(zipObjects.get(item).getLogradouro());
        etCity.setText(zipObjects.get(item).getLocalidade());
        etNeighborhood.setText(zipObjects.get(item).getBairro());
        etState.setText(zipObjects.get(item).getUf());
        etZipCode.setText(zipObjects.get(item).getCep());
        // Setting the zip text queues a new search in the debounce. Unsubscribing right after
        // drops it, and setupZipEditText() starts a new subscription that skips the text set.
        subscription.unsubscribe();
        setupZipEditText();
      }
    });
    builder.show();
  }

  /**
   * Método que reseta os fields
   * para seu estado original
   */
  @Override public void resetFieldsStatus() {
    etName.resetField();
    etLastName.resetField();
    etEmail.resetField();
    etConfirmEmail.resetField();
    etPhone.resetField();
    etCPF.resetField();
    etPassword.resetField();
    etConfirmPassword.resetField();
    resetAddressFields();
  }

  /* navega para login activity */
  @Override public void navigateToLoginActivity() {
    Intent intent = new Intent(this, LoginActivity.class);
    // If LoginActivity is already in the task, CLEAR_TOP closes every activity above it, this one
    // included.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
  }

  /**
   * Navega para a tela de criacao do pin
   */
  @Override public void navigateToPinActivity() {
    Intent intent = new Intent(this, PinCreationActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    // Unlike the login route, this screen is finished explicitly.
    finish();
  }

  /**
   * Método que reseta apenas fields de endereco
   */
  @Override public void resetAddressFields() {
    etAddress.resetField();
    etCity.resetField();
    etNeighborhood.resetField();
    etState.resetField();
    etZipCode.resetField();
  }


  /**
   * Método que configura o estado para que o usuário possa apenas selecionar
   * itens em uma lista
   */
  @Override public void setupStateEditText() {
    // TYPE_NULL keeps the keyboard closed, so the state can only be set through the chooser.
    etState.setInputType(InputType.TYPE_NULL);
    etState.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clicks are ignored while the window lacks focus, e.g. while a dialog is open. The focus
        // listener covers the first tap, which only focuses the field.
        if(hasWindowFocus())
          presenter.etStateTouched();
      }
    });
    etState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          presenter.etStateTouched();
        }
      }
    });
  }

  @Override public void showStateChooserDialog() {
    /* estados */
    final CharSequence[] estados = new String[]{
      "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS",
      "MG", "PA", "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC",
      "SP", "SE", "TO"
    };
    /* show dialog com as possibilidades */
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getText(R.string.selecioneopcao));
    builder.setItems(estados, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // which indexes estados, the same array shown in the list.
        etState.setText(estados[which]);
      }
    });
    AlertDialog dialog = builder.create();
    // The popup background is applied each time the dialog is shown.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getWindow().setBackgroundDrawableResource(R.drawable.background_popup);
      }
    });
    dialog.show();
  }

  /**
   * Método qu faz a configuração para o teclado
   * poder esconder quando outro elemento na tela
   * for clicado
   */
  @Override public void setupHideKeyboardEvent() {
    RelativeLayout container = (RelativeLayout) findViewById(R.id.container_parent);
    container.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the container background closes the soft keyboard for that window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
    });
  }

  /*** iremos salvar login */
  @Override public void saveLoginDataInApplcation(LoginResponse loginResponse) {
    ((IRecargaApplication) getApplicationContext()).setUserLoginData(
      loginResponse);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    hideProgress();
    /* desubscreve do subscription */
    if (subscription != null)
      subscription.unsubscribe();
  }

  @Override public void invalidateToken() {
  }

  /**
   * Método que mosta o snack de que não há conexão com a internet
   */
  @Override public void showNoConnectionSnackMessage() {
    Snackbar snackbar =  Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao),
      Snackbar.LENGTH_LONG);
    // The message text of the snackbar is recolored only for the no-connection message.
    TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
    txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
    snackbar.show();
  }

  /** Mostra progress */
  @Override public void showProgress() {
    // The dialog is built once and reused. Title, message and non-cancelable stay as set by
    // whichever overload ran first.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(false);
      progressDialog.setTitle(getText(R.string.loadingtitle));
      progressDialog.setMessage(getText(R.string.loadingmessage));
    }
    progressDialog.show();
  }

  /** Mostra progress */
  @Override public void showProgress(String message) {
    // The message only applies when this call creates the dialog. Later calls reshow the existing
    // text.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setTitle(getText(R.string.loadingtitle));
      progressDialog.setMessage(message);
    }
    progressDialog.show();
  }

  /** Esconde progress */
  @Override public void hideProgress() {
    // Calling this before any showProgress() does nothing.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  /**
   * Método que mostra mensagem em toast
   * @param message Mensagem para o usuário
   */
  @Override public void showToastMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  /**
   * Método que mostra snack message
   * @param message Mensagem do snack
   */
  @Override public void showSnackMessage(String message) {
    Snackbar snackbar =  Snackbar.make(findViewById(R.id.coordinator_layout), message,
      Snackbar.LENGTH_LONG);
    snackbar.show();
  }
}
