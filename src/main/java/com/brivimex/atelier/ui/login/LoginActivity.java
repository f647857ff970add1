/*
 * Runs the login flow as one screen whose content is a single step view swapped inside flWrapper.
 * The steps are login mode, credentials, multiple users and environment configuration. The
 * LoginPresenter calls the show* methods. Each one removes the view tagged as current, records the
 * step in viewState, and adds a new tagged view with this activity as its listener. Back
 * navigation reads viewState and either returns to the mode step or, from the mode step, finishes
 * the task. Scanner and pin pad results come back through onActivityResult and go on to the
 * presenter.
 */
package com.brivimex.atelier.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.overview.OverviewActivity;
import com.brivimex.atelier.ui.pad.PinPadActivity;
import com.brivimex.atelier.utils.PermissionHandler;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import java.util.List;

/**
 * A login screen that offers login via username/password.
 */
public class LoginActivity extends BaseActivity
		implements LoginView, LoginCredentialsView.LoginListener, ConfigureEnvironmentView.ConfigureEnvironmentListener, LoginModusView.LoginModusListener, LoginMultipleUsersView.MultipleUsersListener
{
	/**
	 * These are compile-time constants, which lets onBackPressed use them as switch case labels.
	 */
	private final String TAG_CURRENT_VIEW = "current_view";
	private final String LOGIN_MODUS_VIEW = "login_modus";
	private final String SINGLE_LOGIN_VIEW = "single_login";
	private final String MULTIPLE_USERS_VIEW = "multiple_login";
	private final String CONFIGURE_ENVIRONMENT_VIEW = "configure_environment";

	@BindView(R.id.flWrapper) FrameLayout flWrapper;

	LoginPresenter loginPresenter;

	PreferencesUtil preferencesUtil;

	private ConfigureEnvironmentView configureEnvironmentView;
	private LoginModusView loginModusView;
	private LoginCredentialsView loginCredentialsView;
	private LoginMultipleUsersView loginMultipleUsersView;

	/**
	 * Names the step currently shown. It starts at the mode step and each show* method sets it.
	 */
	private String viewState = LOGIN_MODUS_VIEW;
	/**
	 * Read from the start intent and passed on to the multiple-users view.
	 */
	private boolean asAdmin;

	private final PermissionHandler permissionHandler = new PermissionHandler(this);

	public static Intent getStartIntent(Context context)
	{
		Intent starter = new Intent(context, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK empties the existing task, so login becomes its only
		// activity.
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return starter;
	}

	@Override
	protected int getLayoutResource() {
		return 0;
	}

	public static Intent getStartIntent(Context context, boolean asAdmin)
	{
		Intent starter = new Intent(context, LoginActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The key must match the one read in handleArguments; without this extra, asAdmin defaults
		// to false.
		starter.putExtra("argument_as_admin", asAdmin);
		return starter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments are read first, so asAdmin is set before the presenter can show the
		// multiple-users step.
		handleArguments();
		// Set up the login form.
		setContentView(R.layout.activity_login);

		// Injection must come before attachView, because loginPresenter and preferencesUtil are
		// null until then.
		activityComponent().inject(this);

		// Binding before the presenter runs gives the show* methods a non-null flWrapper.
		ButterKnife.bind(this);

		loginPresenter.attachView(this);
		loginPresenter.checkCurrentStep("");
		permissionHandler.ensurePermissions();
	}

	private void handleArguments()
	{
		asAdmin = getIntent().getBooleanExtra("argument_as_admin", false);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The guard skips detaching when injection never happened or the view is already detached.
		if (loginPresenter != null && loginPresenter.isViewAttached())
		{
			loginPresenter.detachView();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// parseActivityResult returns a result only for its own scan request, so other results,
		// including the pin pad's, fall through to the check below. Contents are null when a scan
		// is cancelled.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (result != null && result.getContents() != null)
		{
			loginPresenter.completeEnvironmentConfiguration(result.getContents());
		}

		// 35 is the request code that showPinPad uses.
		if (requestCode == 35)
		{
			// A successful pin pad result must carry a "result" extra to complete the account. Any
			// other result code does nothing here.
			if (resultCode == RESULT_OK && data.getExtras().containsKey("result")) loginPresenter.completeAddAccount(data.getExtras().getString("result"));
			else if (resultCode == RESULT_CANCELED) loginPresenter.cancelAddAccount();
		}
	}

	@Override
	public void showConfigureEnvironmentView()
	{
		// Every show* method follows the same order: remove the old step, set viewState, build the
		// view, set this as its listener, tag it so the next switch can find it, then add it.
		removeCurrentViewIfAny();
		viewState = CONFIGURE_ENVIRONMENT_VIEW;
		configureEnvironmentView = new ConfigureEnvironmentView(this);
		configureEnvironmentView.addConfigureEnvironmentListener(this);
		configureEnvironmentView.setTag(TAG_CURRENT_VIEW);
		flWrapper.addView(configureEnvironmentView);
	}

	@Override
	public void showLoginModusView(String environment)
	{
		removeCurrentViewIfAny();
		viewState = LOGIN_MODUS_VIEW;
		loginModusView = new LoginModusView(this);
		loginModusView.addLoginModusListener(this);
		loginModusView.setTag(TAG_CURRENT_VIEW);
		if (!environment.isEmpty()) loginModusView.setEnvironment(environment);
		flWrapper.addView(loginModusView);
	}

	@Override public void showMultipleUsersView(String environment, List<Account> accounts)
	{
		removeCurrentViewIfAny();
		viewState = MULTIPLE_USERS_VIEW;
		loginMultipleUsersView = new LoginMultipleUsersView(this,asAdmin);
		loginMultipleUsersView.addMultipleUsersListener(this);
		loginMultipleUsersView.setTag(TAG_CURRENT_VIEW);
		if (!environment.isEmpty()) loginMultipleUsersView.setEnvironment(environment);
		// The accounts are handed to the view before it is added to flWrapper.
		loginMultipleUsersView.showAccounts(accounts);
		flWrapper.addView(loginMultipleUsersView);

	}

	@Override
	public void showLoginCredentialsView(String environment)
	{
		removeCurrentViewIfAny();
		viewState = SINGLE_LOGIN_VIEW;
		loginCredentialsView = new LoginCredentialsView(this);
		loginCredentialsView.addLoginListener(this);
		if (!environment.isEmpty()) loginCredentialsView.setEnvironment(environment);
		loginCredentialsView.setTag(TAG_CURRENT_VIEW);
		flWrapper.addView(loginCredentialsView);
	}

	private String getEnvironmentName(String environment)
	{
		String splitEnv = environment.substring("https://".length(), environment.length()).split("\\.")[0];
		String envFirstLetter = splitEnv.substring(0, 1).toUpperCase();
		// The first letter becomes upper case and the rest lower case, so "alpha" and "aLPHA" both
		// become "Alpha".
		return envFirstLetter + splitEnv.substring(1).toLowerCase();
	}

// region Login Triggers
	@OnClick(R.id.btnGoBack)
	public void goBack()
	{
		onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed here and sent to onBackPressed, so the default back handling
		// never runs for it.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
			return true;
		} else return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed()
	{
		// The stored environment URL becomes its display name, or stays empty when none is saved.
		String environment = preferencesUtil.load("db_url", "");
		if (!environment.isEmpty()) environment = getEnvironmentName(environment);
		switch (viewState)
		{
			case LOGIN_MODUS_VIEW:
				// From the first step, back closes this activity and the ones below it in the
				// task.
				finishAffinity();
				break;
			// Every other step goes back to the mode step, showing the same environment name.
			case CONFIGURE_ENVIRONMENT_VIEW:
				showLoginModusView(environment);
				break;
			case SINGLE_LOGIN_VIEW:
				showLoginModusView(environment);
				break;
			case MULTIPLE_USERS_VIEW:
				showLoginModusView(environment);
				break;
			default:
		}
	}

	private void removeCurrentViewIfAny()
	{
		// The cast requires each tagged step view to be a LinearLayout, and
		// ConfigureEnvironmentView is one. Only one tagged child exists at a time, because each
		// show* call removes it before adding the next.
		LinearLayout currentView = (LinearLayout) flWrapper.findViewWithTag(TAG_CURRENT_VIEW);
		if (currentView != null) flWrapper.removeView(currentView);
	}

	@Override
	public String getUsername()
	{
		// Null until the credentials step is first shown. The field is not cleared when another
		// step replaces it.
		if (loginCredentialsView == null) return null;
		return loginCredentialsView.getUserName();
	}

	@Override
	public String getPassword()
	{
		if (loginCredentialsView == null) return null;
		return loginCredentialsView.getPassword();
	}

	@Override
	public void showProgress()
	{
		if (loginCredentialsView == null) return;
		// These numbers are progress values for the credentials view's button: 1 while busy, and
		// 100 on success or 0 otherwise when done.
		loginCredentialsView.showProgress(1);
	}

	@Override
	public void dismissProgress(boolean success)
	{
		if (loginCredentialsView == null) return;
		loginCredentialsView.showProgress(success ? 100 : 0);
	}


	@Override
	public void dismissProgress()
	{
		if (loginCredentialsView == null) return;
		loginCredentialsView.showProgress(0);
	}


	@Override
	public void showUsernameError(int resId)
	{
		if (loginCredentialsView == null) return;
		loginCredentialsView.showUserNameError(getString(resId));
	}

	@Override
	public void showPasswordError(int resId)
	{
		if (loginCredentialsView == null) return;
		loginCredentialsView.showPasswordError(getString(resId));
	}

	@Override
	public void showDeleteAccountDialog(String name, String date)
	{
		// Confirming calls deleteAccount with true and no account. deletePressed, by contrast,
		// passes the row's account with false.
		new MaterialDialog.Builder(this)
				.title(name)
				.content(date)
				.positiveText(R.string.yes)
				.negativeText(R.string.cancel)
				.onPositive((dialog, which) -> loginPresenter.deleteAccount(true, null))
				.show();

	}

	@Override
	public void removeAccount(Account account)
	{
		// Needs the multiple-users step to have been shown; otherwise loginMultipleUsersView is
		// null.
		loginMultipleUsersView.removeAccount(account);
	}

	@Override
	public void showOverviewView()
	{
		preferencesUtil.remove("key_last_data_refresh_timestamp");
		startActivity(OverviewActivity.getStartIntent(this));
	}

	@Override
	public void showQRCodeScanner()
	{
		IntentIntegrator integrator = new IntentIntegrator(this);
		// Accepts every barcode format, beeps on a hit and allows rotation. The result comes back
		// through onActivityResult.
		integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
		integrator.setBeepEnabled(true);
		integrator.setOrientationLocked(false);
		integrator.initiateScan();
	}

	@Override
	public void showConfigureProgress()
	{
		// Needs the configure step to have been shown; otherwise configureEnvironmentView is null.
		configureEnvironmentView.showProgress(1);
	}

	@Override public void stopConfigureProgress()
	{
		configureEnvironmentView.showProgress(0);
	}

	@Override public void showPinPad()
	{
		startActivityForResult(PinPadActivity.getStartIntent(this, "add"), 35);
	}

// endregion

	//region Interface Taggers
	@Override public void onLoginDataChanged(Editable editable)
	{
		// Any edit to the credentials resets the login button's progress to 0.
		loginCredentialsView.showProgress(0);
	}

	@Override
	public void logInPressed()
	{
		// Progress is reset before the presenter is asked to log in.
		loginCredentialsView.showProgress(0);
		loginPresenter.logIn();
	}

	@Override
	public void onModusSelected(String modus)
	{
		loginPresenter.completeModusSelection(modus);
	}

	/**
	 * Switch Environment
	 */
	@OnLongClick(R.id.btnForgotPassword) public boolean switchEnvironment(View view)
	{
		// Returning true consumes the long press, so no other long-click handling follows.
		switchEnvironmentPressed();
		return true;
	}

	public void switchEnvironmentPressed()
	{
		loginPresenter.switchEnvironment();
	}

	@Override
	public void onConfigurePressed(View view)
	{
		loginPresenter.openQRCodeScanner();
	}

	@Override
	public void onEnterUrlPressed(View view)
	{
		// A one-element array lets the input lambda store text that the positive-button lambda
		// reads later. alwaysCallInputCallback runs the input callback on every change, so url[0]
		// follows the typed text. It stays null if nothing is typed.
		final String[] url = {null};
		new MaterialDialog.Builder(this)
				.title(R.string.enter_url)
				.content(R.string.enter_url_content)
				.inputType(InputType.TYPE_TEXT_VARIATION_URI)
				.alwaysCallInputCallback()
				.input("", "", (dialog, input) -> {
					url[0] = input.toString();
				})
				.onPositive((dialog, which) -> {
					// The typed URL goes on in the form of a scanned configuration code; an empty
					// field stays as it is and is refused there.
					JsonObject code = new JsonObject();
					code.addProperty("qr_type", "url");
					code.addProperty("url", url[0]);
					// A non-empty entry is sent as a JSON object with qr_type "url" and the typed
					// text under "url".
					loginPresenter.completeEnvironmentConfiguration(url[0] == null || url[0].isEmpty() ? url[0] : code.toString());
				})
				.positiveText(R.string.OK)
				.negativeText(R.string.cancel)
				.show();
	}

	@Override public void addUserPressed()
	{
		loginPresenter.addUser();
	}

	@Override public void finishPressed()
	{
		loginPresenter.completeMultipleUsers();
	}

	@Override public void deletePressed(Account account)
	{
		loginPresenter.deleteAccount(false, account);
	}

//endregion

	@Override public Context getContext()
	{
		return this;
	}
}
