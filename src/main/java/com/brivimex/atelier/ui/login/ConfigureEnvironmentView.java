/*
 * A login step view that inflates login_configure_env with a configure button and an enter-URL
 * button. Clicks on both go to the ConfigureEnvironmentListener, which must be set before either
 * is tapped. showProgress drives the configure button, which is set to ENDLESS mode. Detaching
 * from the window unbinds the views and drops the listener.
 */
package com.brivimex.atelier.ui.login;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dd.processbutton.iml.ActionProcessButton;
import com.brivimex.workshop.R;

public class ConfigureEnvironmentView extends LinearLayout
{
	private ConfigureEnvironmentListener configureEnvironmentListener;
	public ConfigureEnvironmentView(Context context)
	{
		super(context);
		// The editor's layout preview skips inflation and binding.
		if (! isInEditMode())
		{
			init();
		}
	}

	private Unbinder unbinder;
	@BindView(R.id.btnConfigure) ActionProcessButton btnConfigure;
	@BindView(R.id.btnEnterUrl) ActionProcessButton btnEnterUrl;
	private void init()
	{
		inflate(getContext(), R.layout.login_configure_env, this);
		// Binding must follow inflate, because the button ids exist only once the layout is inside
		// this view.
		unbinder = ButterKnife.bind(this);
		btnConfigure.setMode(ActionProcessButton.Mode.ENDLESS);
	}

	@Override protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// After this the bound buttons are null, which is why showProgress checks for null.
		unbinder.unbind();
		configureEnvironmentListener = null;
	}

	public void addConfigureEnvironmentListener(ConfigureEnvironmentListener listener)
	{
		this.configureEnvironmentListener = listener;
	}

	@OnClick(R.id.btnConfigure) public void configureClicked(View view)
	{
		configureEnvironmentListener.onConfigurePressed(view);
	}

	@OnClick(R.id.btnEnterUrl) public void enterUrlClicked(View view)
	{
		configureEnvironmentListener.onEnterUrlPressed(view);
	}

	public void showProgress(int progress)
	{
		if (btnConfigure != null) btnConfigure.setProgress(progress);
	}

	interface ConfigureEnvironmentListener
	{
		void onConfigurePressed(View view);

		void onEnterUrlPressed(View view);
	}
}
