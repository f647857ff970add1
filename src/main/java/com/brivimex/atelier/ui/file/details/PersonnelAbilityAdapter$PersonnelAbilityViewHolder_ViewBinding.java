/*
 * Connects a PersonnelAbilityViewHolder to its item layout. The constructor looks up the title
 * text view by id and stores it on the holder, then routes clicks on the card view to the holder's
 * newRepairTask. unbind undoes both, and it may run only once after construction.
 */
package com.brivimex.atelier.ui.file.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class PersonnelAbilityAdapter$PersonnelAbilityViewHolder_ViewBinding implements Unbinder {
  private PersonnelAbilityAdapter.PersonnelAbilityViewHolder target;

  private View view7f0a00fc;

  @UiThread
  public PersonnelAbilityAdapter$PersonnelAbilityViewHolder_ViewBinding(final PersonnelAbilityAdapter.PersonnelAbilityViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // If this id is missing from the layout, Butter Knife throws, and the description string names
    // the method in its message.
    view = Utils.findRequiredView(source, R.id.cvPersonnelAbility, "method 'newRepairTask'");
    view7f0a00fc = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap reaches newRepairTask once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.newRepairTask(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonnelAbilityAdapter.PersonnelAbilityViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails this check instead of reaching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the item view
    // no longer keeps the holder alive.
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
  }
}
