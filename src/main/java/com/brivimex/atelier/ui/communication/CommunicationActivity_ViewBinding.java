/*
 * Finds the activity's views inside a source view, assigns them to its @BindView fields and wires
 * the new-communication button to showNewCommunicationDialog. unbind undoes all of this by nulling
 * those fields and removing the button's listener.
 */
package com.brivimex.atelier.ui.communication;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class CommunicationActivity_ViewBinding implements Unbinder
{
	private CommunicationActivity target;

	/**
	 * Kept so unbind can remove the click listener it set.
	 */
	private View view7f0a009a;

	@UiThread
	public CommunicationActivity_ViewBinding(final CommunicationActivity target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws when the id is missing from the layout or the view has
		// another type, so a layout change shows up as a failure at bind time.
		target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
		target.rvCommunications = Utils.findRequiredViewAsType(source, R.id.rvCommunications, "field 'rvCommunications'", RecyclerView.class);
		target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
		target.pbCommunications = Utils.findRequiredViewAsType(source, R.id.pbCommunications, "field 'pbCommunications'", ProgressBar.class);
		view7f0a009a = Utils.findRequiredView(source, R.id.btnNewCommunication, "method 'showNewCommunicationDialog'");
		// The debouncing listener ignores clicks that come in rapid succession, so one tap opens
		// one new-communication screen.
		view7f0a009a.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View clickedView)
			{
				target.showNewCommunicationDialog();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		CommunicationActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first means a second unbind call reaches the IllegalStateException above
		// instead of nulling fields twice.
		this.target = null;

		target.tvPlaceholder = null;
		target.rvCommunications = null;
		target.srlRefresh = null;
		target.pbCommunications = null;

		view7f0a009a.setOnClickListener(null);
		view7f0a009a = null;
	}
}
