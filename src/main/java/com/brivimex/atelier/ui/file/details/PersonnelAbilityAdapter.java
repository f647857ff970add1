/*
 * Shows a list of personnel abilities as RecyclerView rows titled by task type, and reports a tap
 * as that row's task type id. A caller sets the listener with bind and clears it with unbind. New
 * lists go through showPersonnelAbilities, which diffs them against the current list and then
 * swaps the contents on the main thread. Butter Knife wires each row holder, and its click handler
 * reads the adapter's list and listener directly.
 */
package com.brivimex.atelier.ui.file.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.utils.PersonnelAbilitiesDiffCallback;
import com.brivimex.atelier.utils.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonnelAbilityAdapter extends RecyclerView.Adapter<PersonnelAbilityAdapter.PersonnelAbilityViewHolder> {

    /**
     * Holds the rows shown. It is only cleared and refilled, never replaced, so the diff, the bind
     * step and the click handler all see the same list object.
     */
    private List<PersonnelAbility> personnelAbilities;
    private PersonnelAbilityClickListener personnelAbilityClickListener;
    private PreferencesUtil preferencesUtil;
    private WeakReference<Context> context;

    public PersonnelAbilityAdapter(PreferencesUtil preferencesUtil) {
        this.preferencesUtil = preferencesUtil;
        personnelAbilities = new ArrayList<>();
    }

    /**
     * Set this before rows can be tapped, since the click handler calls the listener directly.
     */
    public void bind(PersonnelAbilityClickListener personnelAbilityClickListener) {
        this.personnelAbilityClickListener = personnelAbilityClickListener;
    }

    public void unbind() {
        personnelAbilityClickListener = null;
    }

    @Override
    public PersonnelAbilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.brivimex.workshop.R.layout.item_personnel_ability, parent, false);
        // A weak reference, so the adapter does not keep the inflating context alive. It is reset
        // each time a holder is made.
        context = new WeakReference<>(view.getContext());
        return new PersonnelAbilityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonnelAbilityViewHolder holder, int position) {
        PersonnelAbility personnelAbility = personnelAbilities.get(position);
        holder.tvTitle.setText(personnelAbility.getTaskType());
    }

    @Override
    public int getItemCount() {
        return personnelAbilities.size();
    }

    /**
     * The incoming list is diffed against the current one. Then the current list is cleared and
     * refilled with the incoming items, the changes are dispatched so only changed rows update,
     * and finally diffCallback is told. The swap must follow the diff, because the diff reads the
     * old contents.
     */
    public void showPersonnelAbilities(List<PersonnelAbility> personnelAbilities, DiffCallback diffCallback) {
        Observable.just(personnelAbilities)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<PersonnelAbility>, Observable<DiffUtil.DiffResult>>() {
                    @Override
                    public Observable<DiffUtil.DiffResult> call(List<PersonnelAbility> personnelAbilities) {
                        // The parameter shadows the field, so the old list is reached through
                        // PersonnelAbilityAdapter.this and compared with the new one passed in.
                        return Observable.just(DiffUtil.calculateDiff(
                                new PersonnelAbilitiesDiffCallback(PersonnelAbilityAdapter.this.personnelAbilities,
                                        personnelAbilities)));
                    }
                })
                .subscribe(diffResult -> {
                    PersonnelAbilityAdapter.this.personnelAbilities.clear();
                    PersonnelAbilityAdapter.this.personnelAbilities.addAll(personnelAbilities);
                    diffResult.dispatchUpdatesTo(PersonnelAbilityAdapter.this);

                    diffCallback.diffCalculated();
                });
    }

    public interface DiffCallback {
        void diffCalculated();
    }

    class PersonnelAbilityViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.brivimex.workshop.R.id.tvTitle)
        TextView tvTitle;

        public PersonnelAbilityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(com.brivimex.workshop.R.id.cvPersonnelAbility)
        public void newRepairTask(View view) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or updates are
            // pending, and indexing the list with it would throw.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The item is looked up at the holder's current position rather than the one it
                // was bound at, so the id matches the list after any moves.
                personnelAbilityClickListener.onClickPersonnelAbility(personnelAbilities.get(getAdapterPosition()).getTaskTypeId());
            }
        }
    }

    public interface PersonnelAbilityClickListener {
        void onClickPersonnelAbility(Integer taskTypeId);
    }
}
