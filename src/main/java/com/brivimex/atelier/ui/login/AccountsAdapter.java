/*
 * Shows accounts in a RecyclerView, one row per account with its personnel text, and sends delete
 * taps to a listener. addAccounts must run before the adapter is asked for its item count.
 * addMultipleUsersListener must run before a delete is tapped. removeAccount keeps the list and
 * the row positions in step, and unbind drops the listener and the context reference.
 */
package com.brivimex.atelier.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.workshop.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.ViewHolder>
{
	private List<Account> accounts;

	private LoginMultipleUsersView.MultipleUsersListener multipleUsersListener;

	private WeakReference<Context> context;

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false);
		// Replaced for every new holder, so it always refers to the context of the most recently
		// inflated row.
		context = new WeakReference<>(view.getContext());
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount()
	{
		return accounts.size();
	}

	public void addAccounts(List<Account> accounts)
	{
		// The adapter keeps the caller's list object itself, so removeAccount changes that same
		// list.
		this.accounts = accounts;
		notifyDataSetChanged();
	}

	public void addMultipleUsersListener(LoginMultipleUsersView.MultipleUsersListener multipleUsersListener)
	{
		this.multipleUsersListener = multipleUsersListener;
	}

	public void removeAccount(Account account)
	{
		int index = accounts.indexOf(account);
		accounts.remove(index);
		// notifyItemRemoved animates the row away. The range change then rebinds rows from the
		// removed index on, so their adapter positions are current.
		notifyItemRemoved(index);
		notifyItemRangeChanged(index, getItemCount());
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		Account account = accounts.get(position);
		// A null personnel shows as empty row text instead of failing.
		String accountName =
				account.getPersonnel() != null ? account.getPersonnel().toString() : "";
		holder.tvAccount.setText(accountName);
	}

	public void unbind()
	{
		multipleUsersListener = null;
		if (context != null) context.clear();
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.tvAccount) TextView tvAccount;

		public ViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.ibDelete) public void deletePressed(View view)
		{
			int position = getAdapterPosition();
			// NO_POSITION occurs while a row is being removed or before its data is laid out; the
			// tap is ignored in that case.
			if (position == RecyclerView.NO_POSITION) return;
			multipleUsersListener.deletePressed(accounts.get(position));
		}
	}
}
