/*
 * Dialog base that keeps one ConfigPersistentComponent per dialog across configuration changes. It
 * does this the same way BaseActivity does, but with its own static map, counter and saved key.
 * Each onCreate derives a FragmentComponent bound to the current instance. onSaveInstanceState
 * saves the id, and onDestroy drops the entry unless the host is changing configuration.
 * Dismissals are forwarded to a host that implements OnDismissListener. The helpers cast the host
 * to BaseActivity and delegate to it; most return quietly when the dialog is detached.
 */
package com.brivimex.atelier.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.injection.component.ConfigPersistentComponent;
import com.brivimex.atelier.injection.component.DaggerConfigPersistentComponent;
import com.brivimex.atelier.injection.component.FragmentComponent;
import com.brivimex.atelier.injection.module.FragmentModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base dialog fragment. It provides the following functionality:
 * - Handles creation of Dagger components and makes sure that ConfigPersistentComponent instances
 * are kept across configuration changes.
 */
public class BaseDialog extends DialogFragment {

    private static final String KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID";
    /**
     * A counter separate from BaseActivity's and BaseFragment's; because each class also has its
     * own map, equal ids across classes cannot collide.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(SystemClock.elapsedRealtimeNanos());
    private static final Map<Long, ConfigPersistentComponent> componentsMap = new HashMap<>();

    private FragmentComponent fragmentComponent;
    private long fragmentId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create the FragmentComponent and reuses cached ConfigPersistentComponent if this is
        // being called after a configuration change.
        fragmentId = savedInstanceState != null ?
                savedInstanceState.getLong(KEY_FRAGMENT_ID) : NEXT_ID.getAndIncrement();
        ConfigPersistentComponent configPersistentComponent;
        if (!componentsMap.containsKey(fragmentId)) {
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .applicationComponent(MyApplication.get(getContext()).getComponent())
                    .build();
            componentsMap.put(fragmentId, configPersistentComponent);
        } else {
            configPersistentComponent = componentsMap.get(fragmentId);
        }
        // A new FragmentModule(this) binds the current instance even when the cached component is
        // reused.
        fragmentComponent = configPersistentComponent.fragmentComponent(new FragmentModule(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_FRAGMENT_ID, fragmentId);
    }

    @Override
    public void onDestroy() {
        // When detached, getActivity() is null and no configuration change can be seen, so the
        // entry is dropped.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            componentsMap.remove(fragmentId);
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets the host react to the dialog closing without keeping a reference to the dialog.
        if(getActivity() != null && getActivity() instanceof DialogInterface.OnDismissListener){
            ((DialogInterface.OnDismissListener)getActivity()).onDismiss(dialog);
        }
    }

    public FragmentComponent getFragmentComponent() {
        return fragmentComponent;
    }

    /**
     * The cast assumes the host extends BaseActivity and throws ClassCastException otherwise; a
     * detached dialog skips the toast.
     */
    public void showErrorMessage(int key){
        if(getActivity() == null)
            return;

        ((BaseActivity)getActivity()).showErrorMessage(key);
    }

    public void showErrorMessage(String message){
        if(getActivity() == null)
            return;

        ((BaseActivity)getActivity()).showErrorMessage(message);
    }

    public void showSuccessMessage(int key){
        if(getActivity() == null)
            return;

        ((BaseActivity)getActivity()).showSuccessMessage(key);
    }

    public void showSuccessMessage(String message){
        if(getActivity() == null)
            return;

        ((BaseActivity)getActivity()).showSuccessMessage(message);
    }

    public void showMessage(int key){
        if(getActivity() == null)
            return;

        ((BaseActivity)getActivity()).showMessage(key);
    }

    /**
     * Returns 0 when detached, the same value as for an unknown name.
     */
    public int getStringIdByName(String key){
        if(getActivity() == null)
            return 0;

        return ((BaseActivity)getActivity()).getStringIdByName(key);
    }

    /**
     * BaseActivity drops this call when one of its dialogs is already showing.
     */
    public void showDialogError(String title, String message) {
        ((BaseActivity)getActivity()).showDialogError(title, message);
    }

    /**
     * Dismisses only this dialog; BaseFragment.close finishes the whole host activity.
     */
    public void close(){
        this.dismiss();
    }

    public void showLoginView() {
        ((BaseActivity)getActivity()).showLoginView();
    }

    /**
     * The host starts the offline screen, so its result goes to the host's onActivityResult, not
     * to this dialog.
     */
    public void showOfflineView() {
        ((BaseActivity)getActivity()).showOfflineView();
    }

}
