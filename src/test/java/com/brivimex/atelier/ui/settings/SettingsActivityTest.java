package com.brivimex.atelier.ui.settings;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What is changed on the settings screen is what the app then reads: PreferenceHelper for the
 * mileage, and the same preferences, under the keys and defaults the stop and checklist screens
 * read, for the stop picture and the checklist comment mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity activity;

    private PreferenceFragment fragment() {
        return (PreferenceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flSettings);
    }

    /** Taps the row of a preference, as a person does. */
    private void tap(String key) {
        RecyclerView list = fragment().getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesOnTheSettingsScreenAreWhatTheAppReads() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferencesUtil preferences = ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        PreferenceHelper preferenceHelper = new PreferenceHelper(preferences);

        assertFalse(preferenceHelper.isMileageRequired());
        tap("key_require_mileage");
        assertTrue(preferenceHelper.isMileageRequired());

        // MultipleStopPresenter reads this with the default false.
        assertFalse(preferences.load("key_stop_picture_required", false));
        tap("key_stop_picture_required");
        assertTrue(preferences.load("key_stop_picture_required", false));

        // FileChecklistPresenter reads this with the default "after_thumbs_down"; the list offers
        // the modes it knows.
        tap("key_show_checklist_comment");
        DialogFragment picker = (DialogFragment) fragment().getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        assertNotNull(picker);
        Dialog dialog = picker.getDialog();
        ListView choices = ((AlertDialog) dialog).getListView();
        int both = -1;
        for (int i = 0; i < choices.getCount(); i++) {
            if (activity.getResources().getStringArray(R.array.settings_checklist_comment_values)[i].equals("after_both")) {
                both = i;
            }
        }
        shadowOf(choices).performItemClick(both);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("after_both", preferences.load("key_show_checklist_comment", "after_thumbs_down"));
    }
}
