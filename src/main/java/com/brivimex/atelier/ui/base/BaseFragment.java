/*
 * Fragment base that keeps one ConfigPersistentComponent per fragment across configuration
 * changes. Its static map is keyed by an id that is saved in the instance state and removed in
 * onDestroy unless the host is changing configuration. Each onCreate derives a FragmentComponent
 * bound to the current instance. onCreateAnimation loads the transition animation when needed and
 * runs the view on a hardware layer while it plays. The message and navigation helpers cast the
 * host to BaseActivity and delegate to it; most of them do nothing when the fragment is detached.
 */
package com.brivimex.atelier.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.injection.component.ConfigPersistentComponent;
import com.brivimex.atelier.injection.component.DaggerConfigPersistentComponent;
import com.brivimex.atelier.injection.component.FragmentComponent;
import com.brivimex.atelier.injection.module.FragmentModule;
import com.brivimex.atelier.utils.AnimationListenerAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base fragment. It provides the following functionality:
 * - Handles creation of Dagger components and makes sure that ConfigPersistentComponent instances
 * are kept across configuration changes.
 */
public class BaseFragment extends Fragment {

    private static final String KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID";
    /**
     * A counter of its own, starting at the time since boot, so ids handed out after a process
     * restart do not match ids that restored fragments saved earlier.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(SystemClock.elapsedRealtimeNanos());
    /**
     * Separate from the maps in BaseActivity and BaseDialog; an entry lives until an onDestroy
     * that is not part of a configuration change.
     */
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
        // A miss means a first creation, or a restore after this static map lost the entry; a
        // new component is then built and cached.
        if (!componentsMap.containsKey(fragmentId)) {
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .applicationComponent(MyApplication.get(getContext()).getComponent())
                    .build();
            componentsMap.put(fragmentId, configPersistentComponent);
        } else {
            configPersistentComponent = componentsMap.get(fragmentId);
        }
        // A new FragmentModule(this) means nothing bound to the fragment refers to a destroyed
        // instance.
        fragmentComponent = configPersistentComponent.fragmentComponent(new FragmentModule(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_FRAGMENT_ID, fragmentId);
    }

    @Override
    public void onDestroy() {
        // When detached, no configuration change can be seen, so the entry is dropped.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            componentsMap.remove(fragmentId);
        }
        super.onDestroy();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        if (anim != null) {
            // The hardware layer lets each frame draw from a cached texture. The end listener
            // resets it to none, checking getView(), because the view may already be destroyed
            // when the animation ends.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getView() != null)
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);
                }
            });
        }
        return anim;
    }

    public FragmentComponent getFragmentComponent() {
        return fragmentComponent;
    }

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

    public void showDialogError(String title, String message) {
        if(getActivity() == null)
            return;
        ((BaseActivity)getActivity()).showDialogError(title, message);
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    public void close(){
        if(getActivity() == null)
            return;
        getActivity().finish();
    }

    public void showLoginView() {
        if(getActivity() == null)
            return;
        ((BaseActivity)getActivity()).showLoginView();
    }

    /**
     * The host starts the offline screen, so its result goes to the host's onActivityResult.
     */
    public void showOfflineView() {
        if(getActivity() == null)
            return;
        ((BaseActivity)getActivity()).showOfflineView();
    }

    /**
     * Protected so only subclasses launch through it. BaseActivity swallows launch exceptions, and
     * the cast assumes the host extends BaseActivity.
     */
    protected void startActivityCheck(Intent intent) {
        ((BaseActivity)getActivity()).startActivityCheck(intent);
    }
}
