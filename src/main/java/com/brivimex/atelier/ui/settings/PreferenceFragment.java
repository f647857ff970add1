/*
 * Builds the settings screen from the settings_preferences XML resource. Once the activity exists,
 * it hides the whole group that holds the key_server list preference, so that choice never shows.
 */
package com.brivimex.atelier.ui.settings;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.brivimex.workshop.R;

public class PreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings_preferences);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initServerSummary();
    }

    private void initServerSummary() {

        final ListPreference server = findPreference("key_server");
        // Returns quietly when the XML holds no preference with this key.
        if (server == null) return;

        if (server.getParent() != null) {
            server.getParent().setVisible(false);
        }
    }
}
