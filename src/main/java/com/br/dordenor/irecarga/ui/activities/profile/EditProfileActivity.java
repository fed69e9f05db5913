/*
 * Shows the signed-in user's profile for editing and passes button taps and field touches to an
 * EditProfilePresenter. The presenter calls back through the view interface to fill fields, set up
 * listeners, show dialogs and navigate. onCreate creates the presenter once and hands it the
 * UserRegistered from the intent extras. Zip lookups flow from an Rx text-change stream on the zip
 * field into the presenter's observer, and results come back through setAddress or
 * showZipResultDialog. Saving reads the form through getUserInput and marks bad fields through
 * highlightFields, while the zip subscription and progress dialog are released in onDestroy.
 */
package com.br.dordenor.irecarga.ui.activities.profile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.CpfCnpjMask;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.common.components.StateMaskedEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.UpdateUserRegistered;
import com.br.dordenor.irecarga.logic.model.pojo.UserRegistered;
import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;
import com.br.dordenor.irecarga.logic.presenters.profile.EditProfilePresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class EditProfileActivity extends AppCompatActivity implements EditProfilePresenter.IEditProfileView,
															 NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Filled by ButterKnife.bind in onCreate. The masked and state-aware types provide the
	 * resetField and setFieldInvalid calls used below.
	 */
	@Bind(R.id.etName) protected EditText etName;
	@Bind(R.id.etIdentity) protected EditText etIdentity;
	@Bind(R.id.etEmail) protected EditText etEmail;
	@Bind(R.id.etPhone) protected StateMaskedEditText etPhone;
	@Bind(R.id.etZipCode) protected StateMaskedEditText etZipCode;
	@Bind(R.id.etAddress) protected StateEditText etAddress;
	@Bind(R.id.etNeighborhood) protected StateEditText etNeighborhood;
	@Bind(R.id.etComplement) protected StateEditText etComplement;
	@Bind(R.id.etCity) protected StateEditText etCity;
	@Bind(R.id.etState) protected StateEditText etState;
	/**
	 * Created lazily on the first showProgress and reused afterwards.
	 */
	private ProgressDialog progressDialog;
	private EditProfilePresenter presenter;
	/**
	 * Holds the zip text-change stream from setupZipListener; it is unsubscribed in onDestroy and
	 * after a zip result is picked.
	 */
	private Subscription subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		ButterKnife.bind(this);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));

		final Bundle bundle = getIntent().getExtras();

		// The presenter is built only once per instance. The intent must carry extras with a
		// UserRegistered parcelable, which init receives.
		if (this.presenter == null) {
			this.presenter = new EditProfilePresenter(this);
			presenter.init((UserRegistered) bundle.getParcelable("UserRegistered"));
		}

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
	}

	/**
	 * Handles drawer picks only when online; otherwise it shows the no-connection snackbar and
	 * stays here. Items that only show a toast leave intent null, so nothing navigates. The item
	 * is always reported as handled.
	 */
	@Override public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (NetworkStatsUtil.isConnected(this)) {
			Intent intent = null;

			if (id == R.id.navRecharge) {
				intent = new Intent(this, RechargeNumberActivity.class);
			} else if (id == R.id.navPayment) {
				showToastMessage("Produto em desenvolvimento");
			} else if (id == R.id.navConsortium) {
				intent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
			} else if (id == R.id.navQuery) {
				intent = new Intent(this, QueryListActivity.class);
			} else if (id == R.id.navAddFounds) {
				intent = new Intent(this, AddFoundsActivity.class);
			} else if (id == R.id.navDepositExtract) {
				intent = new Intent(this, DepositExtractActivity.class);
			} else if (id == R.id.navTransferAccount) {
				showToastMessage("Produto em desenvolvimento");
			} else if (id == R.id.navRequestCard) {
				showToastMessage("Produto em desenvolvimento");
			} else if (id == R.id.navTransferMoney) {
				showToastMessage("Produto em desenvolvimento");
			} else if (id == R.id.navReceiptSearch) {
				intent = new Intent(this, VoucherSearchActivity.class);
			} else if (id == R.id.navProfile) {
				intent = new Intent(this, MyRegistrationActivity.class);
			} else if (id == R.id.navSupport) {
				// The support screen gets the logged-in user's name and email from the
				// application's stored login data.
				LoginResponse userData = ((IRecargaApplication)getApplication()).getUserLoginData();
				intent = new Intent(this, SupportActivity.class);
				intent.putExtra("FullName", userData.getName());
				intent.putExtra("Email", userData.getEmail());
			} else if (id == R.id.navHistory) {
				intent = new Intent(this, SalesHistoryActivity.class);
			}

			if (intent != null) {
				// finishAffinity closes this activity and those below it in the task with the same
				// affinity, so back from the new screen does not return here.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityCompat.finishAffinity(this);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
				finish();
			}
		} else {
			showNoConnectionSnackMessage();
		}

		return true;
	}

	/**
	 * Either a click or gaining focus asks the presenter to install the zip text listener. The
	 * click is ignored while the window lacks focus, for example while a dialog is up.
	 */
	@Override public void setupZipEditText() {
		etZipCode.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (hasWindowFocus()) {
					presenter.setZipTextChangeListener();
				}
			}
		});

		etZipCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					presenter.setZipTextChangeListener();
				}
			}
		});
	}

	@Override public void navigateToChangePinActivity(String identity) {
		final Intent intent = new Intent(this, ChangePinActivity.class);
		intent.putExtra("Identity", identity);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
	}

	@Override public void navigateToMainActivity() {
		final Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
	}

	@Override public void navigateToChangeLoginPasswordActivity(String identity) {
		final Intent intent = new Intent(this, ChangePasswordActivity.class);
		intent.putExtra("Identity", identity);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
	}

	/**
	 * For each address part the lookup returns, the field is filled and disabled so the looked-up
	 * value stays. An empty part clears the field and enables it for typing. A found state also
	 * drops the click and focus listeners so the state chooser no longer opens. A missing state
	 * asks the presenter to set those listeners up again.
	 */
	@Override public void setAddress(ZipObject foundZip) {
		if (!TextUtils.isEmpty(foundZip.getLogradouro())) {
			etAddress.setText(foundZip.getLogradouro());
			etAddress.setEnabled(false);
		} else {
			etAddress.setEnabled(true);
			etAddress.setText("");
		}

		if (!TextUtils.isEmpty(foundZip.getBairro())) {
			etNeighborhood.setText(foundZip.getBairro());
			etNeighborhood.setEnabled(false);
		} else {
			etNeighborhood.setEnabled(true);
			etNeighborhood.setText("");
		}

		if (!TextUtils.isEmpty(foundZip.getLocalidade())) {
			etCity.setText(foundZip.getLocalidade());
			etCity.setEnabled(false);
		} else {
			etCity.setEnabled(true);
			etCity.setText("");
		}

		if (!TextUtils.isEmpty(foundZip.getUf())) {
			etState.setText(foundZip.getUf());
			etState.setEnabled(false);
			etState.setOnClickListener(null);
			etState.setOnFocusChangeListener(null);
		} else {
			this.presenter.setupStateClickListener();
			etState.setEnabled(true);
			etState.setText("");
		}
	}

	@OnClick(R.id.btnSave)
	@Override public void btnSaveProfileTouched() {
		this.presenter.attemptToSaveChanges(NetworkStatsUtil.isConnected(this));
	}

	@OnClick(R.id.btnChangePin)
	@Override public void btnChangePinTouched() {
		this.presenter.changePinTouched();
	}

	@OnClick(R.id.btnChangeUserPassword)
	@Override public void btnbtnChangeUserPasswordTouched() {
		this.presenter.changePasswordTouched();
	}

	/**
	 * Identity shows the CNPJ when present and the CPF otherwise; when both are empty the field
	 * keeps its current text.
	 */
	@Override public void populateUserFields(UserRegistered loadedUser) {
		etName.setText(loadedUser.getName());
		etEmail.setText(loadedUser.getEmail());
		etPhone.setText(loadedUser.getPhoneNumber());
		etAddress.setText(loadedUser.getAddress());
		etCity.setText(loadedUser.getCity());
		etState.setText(loadedUser.getState());
		etZipCode.setText(loadedUser.getCep());
		etNeighborhood.setText(loadedUser.getDistrict().toString());

		if (!TextUtils.isEmpty(loadedUser.getCNPJ())) {
			etIdentity.setText(loadedUser.getCNPJ());
		} else if (!TextUtils.isEmpty(loadedUser.getCpf())) {
			etIdentity.setText(loadedUser.getCpf());
		}
	}

	/**
	 * Calls resetField on the address group and zip. Compare resetFieldsStatus, which also covers
	 * phone but not neighborhood.
	 */
	@Override public void resetAddressFields() {
		etAddress.resetField();
		etCity.resetField();
		etState.resetField();
		etZipCode.resetField();
		etNeighborhood.resetField();
	}

	@Override public void setupIdentityField() {
		etIdentity.addTextChangedListener(CpfCnpjMask.insert(etIdentity));
	}

	/**
	 * Emits only when the zip text is exactly 9 characters long, then waits until 500 ms pass
	 * without another such event, so quick retyping produces one lookup for the latest text.
	 * Filtering comes before debounce, so text that grows past 9 characters within the window does
	 * not cancel the pending lookup. Delivery moves to the main thread so the presenter's observer
	 * runs on the UI thread.
	 */
	@Override public void setupZipListener() {
		subscription = RxTextView.textChangeEvents(etZipCode)
				.filter(new Func1<TextViewTextChangeEvent, Boolean>() {
					@Override public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
						return textViewTextChangeEvent.text().length() == 9;
					}
				})
				.debounce(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(presenter.getSearchObserver());
	}

	/**
	 * TYPE_NULL keeps the soft keyboard from opening, so the state is set through the chooser that
	 * presenter.etStateTouched opens on click or focus.
	 */
	@Override public void setupStateEditText() {
		etState.setInputType(InputType.TYPE_NULL);

		etState.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (hasWindowFocus()) {
					presenter.etStateTouched();
				}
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
		// Holds 27 two-letter abbreviations. The tapped index maps straight into this array, so
		// the order here is the order shown.
		final CharSequence[] states = new String[] { "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR", "PE", "PI",
				"RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO" };

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getText(R.string.selecioneopcao));
		builder.setItems(states, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				etState.setText(states[which]);
			}
		});

		final AlertDialog stateDialog = builder.create();
		// Swaps the window background to the popup drawable each time the dialog is shown.
		stateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override public void onShow(DialogInterface dialog) {
				((AlertDialog)dialog).getWindow().setBackgroundDrawableResource(R.drawable.background_popup);
			}
		});
		stateDialog.show();
	}

	@Override public void invalidateToken() {
		// Starts login in a fresh task with the old task cleared, so back cannot return to the
		// signed-in screens.
		final Intent loginIntent = new Intent(this, LoginActivity.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(loginIntent);
		finish();
	}

	/**
	 * Dismissing the progress dialog and ending the zip stream keep them from outliving the
	 * activity.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		hideProgress();

		if (subscription != null) {
			subscription.unsubscribe();
		}
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
	}

	/**
	 * The toolbar home button, showing the drawer icon set in onCreate, behaves like back and
	 * plays the reverse transition.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return false;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Tapping empty space in the root layout hides the soft keyboard using that view's window
	 * token.
	 */
	@Override public void setupHideKeyboardEvent() {
		RelativeLayout container = (RelativeLayout)findViewById(R.id.container_parent);
		container.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
	}

	/**
	 * Covers exactly the five fields that highlightFields can mark invalid.
	 */
	@Override public void resetFieldsStatus() {
		etPhone.resetField();
		etAddress.resetField();
		etCity.resetField();
		etState.resetField();
		etZipCode.resetField();
	}

	/**
	 * Marks each listed field invalid. A field type outside these five cases has no effect, and a
	 * duplicate just marks the same field again.
	 */
	@Override public void highlightFields(List<UpdateUserRegistered.FieldType> wrongFields) {
		for (UpdateUserRegistered.FieldType field : wrongFields) {
			switch (field) {
				case PHONE:
					etPhone.setFieldInvalid();
					break;

				case ADDRESS:
					etAddress.setFieldInvalid();
					break;

				case CITY:
					etCity.setFieldInvalid();
					break;

				case STATE:
					etState.setFieldInvalid();
					break;

				case ZIP:
					etZipCode.setFieldInvalid();
					break;
			}
		}
	}

	/**
	 * finalResults and retrievedZips must line up by index, since the tapped row's index picks the
	 * ZipObject. subscription must be non-null here. After a pick the zip stream is ended, which
	 * drops the debounced event from setting the zip text. The click and focus listeners are then
	 * re-armed so the next touch rebuilds the stream. Neighborhood is left untouched.
	 */
	@Override public void showZipResultDialog(CharSequence[] finalResults, final ArrayList<ZipObject> retrievedZips) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getText(R.string.encontrado));
		builder.setItems(finalResults, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				etAddress.setText(retrievedZips.get(which).getLogradouro());
				etCity.setText(retrievedZips.get(which).getLocalidade());
				etState.setText(retrievedZips.get(which).getUf());
				etZipCode.setText(retrievedZips.get(which).getCep());
				subscription.unsubscribe();
				setupZipEditText();
			}
		});
		builder.show();
	}

	/**
	 * Builds the update request from the form plus the session token; name, email and identity are
	 * not sent. The zip loses only its hyphen and the phone only its parentheses, so '(11)
	 * 5555-0000' becomes '11 5555-0000'.
	 */
	@Override public UpdateUserRegistered getUserInput() {
		final UpdateUserRegistered updateInfo = new UpdateUserRegistered();
		updateInfo.setToken(((IRecargaApplication)getApplication()).getUserLoginData().getToken());
		updateInfo.setAddress(etAddress.getText().toString());
		updateInfo.setCep(etZipCode.getText().toString().replace("-", ""));
		updateInfo.setCity(etCity.getText().toString());
		updateInfo.setPhoneNumber(etPhone.getText().toString().replace("(", "").replace(")", ""));
		updateInfo.setState(etState.getText().toString());
		updateInfo.setDistrict(etNeighborhood.getText().toString());
		updateInfo.setComplement(etComplement.getText().toString());
		return updateInfo;
	}

	@Override public void showNoConnectionSnackMessage() {
		final Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), this.getText(R.string.semconexao), Snackbar.LENGTH_LONG);
		View snackBarView = snackbar.getView();
		TextView txtMessage = (TextView)snackBarView.findViewById(R.id.snackbar_text);
		// Recolors the snackbar's text view, looked up by the design library's snackbar_text id.
		txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
		snackbar.show();
	}

	/**
	 * Non-cancelable, so the user waits until hideProgress. Later calls reuse the same dialog.
	 */
	@Override public void showProgress() {
		if (progressDialog == null) {
			this.progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(this.getText(R.string.loadingmessage));
		}

		progressDialog.show();
	}

	/**
	 * Does nothing if showProgress never ran.
	 */
	@Override public void hideProgress() {
		if (progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	@Override public void showToastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override public void showSnackMessage(String message) {
		final Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
		snackbar.show();
	}
}
