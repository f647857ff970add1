/*
 * Hosts the screen for a single file. A navigation drawer switches between content fragments,
 * while FilePresenter loads the file and drives this activity through the FileView methods.
 * onCreate reads the file id, personnel id and optional start fragment from the intent, then asks
 * the presenter to load data and select a fragment. It then builds the drawer in tablet form (mini
 * drawer plus crossfader) or phone form. Drawer clicks go to the presenter, which answers with
 * showSelectedFragment, and refresh and reload events are forwarded to the fragment held in
 * currentFragment. A HeartBeatService runs between onResume and onPause and toggles the network
 * warning banner through onHeartBeat.
 */
package com.brivimex.atelier.ui.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.checklist.FileChecklistFragment;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.HeartBeatCallback;
import com.brivimex.atelier.utils.HeartBeatService;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.workshop.R;
import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.MiniDrawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.mikepenz.materialize.util.UIUtils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import javax.inject.Inject;

public class FileActivity extends BaseActivity implements FileView, HeartBeatCallback {

    /**
     * Bundle key for the shown fragment: onSaveInstanceState writes it and onCreate reads it back
     * when the activity is recreated.
     */
    private final String KEY_CURRENT_FRAGMENT = "current_fragment";
    private final int ACTIVITY_PICTURE = 23;
    /**
     * Full drawer, set by whichever of createDrawerTablet or createDrawerPhone runs in onCreate.
     */
    private Drawer result;
    /**
     * Only set on tablets; it stays null on phones, so onCreate checks it before selecting.
     */
    private MiniDrawer miniResult;
    /**
     * Only built on tablets; onBackPressed and onSaveInstanceState check for null because phones
     * never create it.
     */
    private Crossfader crossFader;
    /**
     * Fragment currently in flContainer, seen through its reload interface. It is null until a
     * fragment is selected or restored, so every forwarding method checks it first.
     */
    private DataReloadedCallback currentFragment;
    /**
     * Stays 0 when the intent lacks the extra; it is handed to FileFragmentFactory for each new
     * fragment.
     */
    private Integer currentPersonnelId = 0;
    /**
     * Drawer identifier of the fragment to open first; 0 means none was requested, and onCreate
     * then picks the details page or the restored fragment.
     */
    private Integer activeFragmentId = 0;

    /**
     * Area where fragments are swapped in; on tablets it is also the crossfader's content view.
     */
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    /**
     * Banner made visible while the heartbeat reports no connection.
     */
    @BindView(R.id.containerNetworkWarning)
    View containerNetworkWarning;

    @Inject
    FilePresenter filePresenter;

    @Inject
    FileUtil fileUtil;

    private HeartBeatService heartBeatService;

    /**
     * The service is created before onCreate runs, with this activity as both its context and its
     * callback.
     */
    public FileActivity() {
        heartBeatService = new HeartBeatService(this, this);
    }

    /**
     * The extra keys written here are the ones onCreate looks for.
     */
    public static Intent getStartIntent(Context context, Integer fileId, Integer currentPersonnelId) {
        Intent intent = new Intent(context, FileActivity.class);
        intent.putExtra("key_file", fileId);
        intent.putExtra("current_personnel_id", currentPersonnelId);
        return intent;
    }

    /**
     * Adds the drawer identifier of the page to open first, for example
     * R.layout.fragment_orders_file to start on the orders page.
     */
    public static Intent getStartIntent(Context context, Integer fileId, Integer currentPersonnelId, int activeFragmentId) {
        Intent intent = getStartIntent(context, fileId, currentPersonnelId);
        intent.putExtra("active_fragment_id", activeFragmentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView because filePresenter is null until it runs.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        filePresenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stays 0 when there is no file extra, and loadData and selectFragment are then called
        // with 0.
        int fileId = 0;

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("key_file")) {
                fileId = getIntent().getExtras().getInt("key_file");
                filePresenter.showFile(fileId);
            }

            if (getIntent().getExtras().containsKey("current_personnel_id")) {
                currentPersonnelId = getIntent().getExtras().getInt("current_personnel_id");
            }

            if (getIntent().getExtras().containsKey("active_fragment_id")) {
                activeFragmentId = getIntent().getExtras().getInt("active_fragment_id");
            }

        }

        // The second argument is true only on a fresh start, not when recreating from saved state.
        filePresenter.loadData(fileId, savedInstanceState == null);

        // With no requested start page, a fresh start opens the details page. Recreation instead
        // takes the fragment instance saved in onSaveInstanceState, so currentFragment points at
        // what the fragment manager restored rather than at a new copy.
        if (activeFragmentId == 0) {
            if (savedInstanceState == null) {
                filePresenter.selectFragment(R.layout.fragment_file, fileId);
            } else {
                currentFragment = (DataReloadedCallback) getSupportFragmentManager()
                        .getFragment(savedInstanceState, KEY_CURRENT_FRAGMENT);
            }
        } else {
            // An explicitly requested page is selected even on recreation.
            filePresenter.selectFragment(activeFragmentId, fileId);
        }

        DrawerBuilder drawer = prepareDrawer(fileId);

        // The isTablet resource decides the layout: a permanent mini drawer with crossfader, or a
        // sliding drawer.
        if (getResources().getBoolean(R.bool.isTablet)) {
            createDrawerTablet(savedInstanceState, drawer);
        } else {
            createDrawerPhone(savedInstanceState, drawer);
        }

        if (activeFragmentId != 0) {
            if (result != null) {
                // The false argument keeps setSelection from firing the click listener, so the
                // presenter is not asked to select the page a second time.
                result.setSelection(activeFragmentId, false);
            }
            if (miniResult != null) {
                miniResult.setSelection(activeFragmentId);
            }
        }
    }

    /**
     * Each item's identifier is the layout id of its page, the same ids FileFragmentFactory
     * switches on, so a click can pass the identifier straight to the presenter.
     */
    private DrawerBuilder prepareDrawer(final int currentFileId) {
        List<IDrawerItem> drawerItems = new ArrayList<>();

        drawerItems.add(new PrimaryDrawerItem()
                .withName(R.string.claim_drawer_information)
                .withDescription(R.string.claim_drawer_information_description)
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_home_black_24dp)
                .withIdentifier(R.layout.fragment_file));

        drawerItems.add(new PrimaryDrawerItem()
                .withName(R.string.claim_drawer_pictures)
                .withDescription(R.string.claim_drawer_pictures_description)
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_insert_photo_black_24dp)
                .withIdentifier(R.layout.fragment_pictures_file));

        // The videos entry is added only when the preference enables videos, giving seven or eight
        // entries here.
        if (new PreferenceHelper(preferencesUtil).usesVideos()) {
            drawerItems.add(new PrimaryDrawerItem()
                    .withName(R.string.title_videos)
                    .withDescription(R.string.description_videos)
                    .withIconTintingEnabled(true)
                    .withIcon(R.drawable.ic_video)
                    .withIdentifier(R.layout.fragement_file_videos));
        }

        drawerItems.add(new PrimaryDrawerItem()
                .withName(R.string.claim_drawer_documents)
                .withDescription(R.string.claim_drawer_documents_description)
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_insert_drive_file_black_24dp)
                .withIdentifier(R.layout.fragment_documents_file));

        drawerItems.add(new PrimaryDrawerItem()
                .withName(R.string.claim_drawer_comments)
                .withDescription(R.string.claim_drawer_comments_description)
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_speaker_notes_black_24dp)
                .withIdentifier(R.layout.fragment_comments_file));

        drawerItems.add(new PrimaryDrawerItem()
                .withName(R.string.claim_drawer_order)
                .withDescription(R.string.claim_drawer_order_description)
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_shopping_cart_black_24dp)
                .withIdentifier(R.layout.fragment_orders_file));

        drawerItems.add(new PrimaryDrawerItem()
                .withName(R.string.claim_drawer_checklist)
                .withDescription(R.string.claim_drawer_checklist_description)
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_playlist_add_check_white_24dp)
                .withIdentifier(R.layout.fragment_checklist_file));

        // Unlike the other entries, this icon gets an explicit grey colour.
        drawerItems.add(new PrimaryDrawerItem()
                .withName(R.string.claim_drawer_communications)
                .withDescription(R.string.claim_drawer_communications_description)
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_podcast_solid)
                .withIconColor(getResources().getColor(R.color.md_grey_600))
                .withIdentifier(R.layout.fragment_communications_file));

        return new DrawerBuilder()
                .withActivity(this)
                .withToolbar(getToolbar())
                .withTranslucentStatusBar(false)
                .addDrawerItems(drawerItems.toArray(new IDrawerItem[0]))
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // Only Nameable items are forwarded. Returning false leaves the drawer's own
                    // click handling in place.
                    if (drawerItem instanceof Nameable) {
                        filePresenter.drawerItemSelected((int) drawerItem.getIdentifier());
                    }
                    return false;
                });
    }

    /**
     * buildView creates the drawer without attaching it to a layout. The crossfader then places
     * the full slider (330 dp) and the mini drawer (72 dp) beside flContainer and swaps between
     * them.
     */
    private void createDrawerTablet(Bundle savedInstanceState, DrawerBuilder drawer) {
        result = drawer
                .withGenerateMiniDrawer(true)
                .withSavedInstance(savedInstanceState)
                .buildView();

        miniResult = result.getMiniDrawer();
        int firstWidth = (int) UIUtils.convertDpToPixel(330, this);
        int secondWidth = (int) UIUtils.convertDpToPixel(72, this);

        crossFader = new Crossfader<>()
                .withContent(flContainer)
                .withFirst(result.getSlider(), firstWidth)
                .withSecond(miniResult.build(this), secondWidth)
                .withSavedInstance(savedInstanceState)
                .build();

        // Links the mini drawer to the crossfader through CrossfadeWrapper, and gives the sliding
        // pane a left shadow.
        miniResult.withCrossFader(new CrossfadeWrapper(crossFader));
        crossFader.getCrossFadeSlidingPaneLayout().setShadowResourceLeft(R.drawable.material_drawer_shadow_left);
    }

    private void createDrawerPhone(Bundle savedInstanceState, DrawerBuilder drawer) {
        // Phones get one more entry, with identifier 1337, at the end of the list. The drawer
        // attaches to the llWrapper root view and adds an animated toggle to the toolbar.
        result = drawer.addDrawerItems(new PrimaryDrawerItem()
                .withName(R.string.claim_drawer_close)
                .withDescription(R.string.claim_drawer_close_description)
                .withIconTintingEnabled(true)
                .withIcon(R.drawable.ic_close_black_24dp)
                .withIdentifier(1337)
        ).withActionBarDrawerToggleAnimated(true)
                .withActionBarDrawerToggle(true)
                .withDisplayBelowStatusBar(false)
                .withRootView(R.id.llWrapper)
                .withDrawerLayout(R.layout.material_drawer_fits_not)
                .withSavedInstance(savedInstanceState)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3548 with an OK result reloads the data with file id 0 and the flag true.
        // Request 1145 passes a checklist remark result to currentFragment, which must then be the
        // checklist fragment. A cancel triggers remarkCancelled, and an OK result supplies the
        // remark text, check line id and checked flag from the extras.
        if (requestCode == 3548 && resultCode == RESULT_OK) {
            filePresenter.loadData(0, true);
        } else if (requestCode == 1145) {
            if(resultCode == Activity.RESULT_CANCELED) {
                ((FileChecklistFragment) currentFragment).remarkCancelled();
            } else if (resultCode == Activity.RESULT_OK) {
                ((FileChecklistFragment) currentFragment).remarkEntered(data.getExtras().getString("remark"),
                                                                        data.getExtras().getInt("key_check_line_id"),
                                                                        data.getExtras().getBoolean("checked"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as back, so an open tablet drawer is collapsed before the
        // activity can finish.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An expanded tablet drawer is collapsed first, and back handling stops there.
        if (crossFader != null && crossFader.isCrossFaded()) {
            crossFader.crossFade();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // The heartbeat runs only while the activity is in the foreground, and the presenter is
        // told the view is active again.
        super.onResume();
        heartBeatService.start();
        filePresenter.onViewPaused(false);
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            heartBeatService.stop();
            filePresenter.onViewPaused(true);
        } catch (NullPointerException |ConcurrentModificationException ignored) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the listener drops the drawer's reference to the lambda that calls
        // filePresenter.
        if (filePresenter != null) {
            filePresenter.detachView();
        }

        if (result != null) {
            result.setOnDrawerItemClickListener(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Drawer and crossfader state are chained into one bundle. The shown fragment is then
        // stored under KEY_CURRENT_FRAGMENT for onCreate to restore. putFragment is only called
        // for an added fragment because the fragment manager rejects one it does not hold.
        Bundle updatedState = result.saveInstanceState(outState);
        if (crossFader != null) {
            updatedState = crossFader.saveInstanceState(updatedState);
        }

        if (currentFragment instanceof Fragment) {
            Fragment savedFragment = (Fragment) currentFragment;
            if(savedFragment.isAdded()) {
                getSupportFragmentManager().putFragment(updatedState, KEY_CURRENT_FRAGMENT, savedFragment);
            }
        }

        super.onSaveInstanceState(updatedState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_file;
    }

    @Override
    public void showRefreshing() {
        // Calls that arrive before any fragment is shown are dropped.
        if(currentFragment != null) {
            currentFragment.showRefreshing();
        }
    }

    @Override
    public void hideRefreshing() {
        if(currentFragment != null) {
            currentFragment.hideRefreshing();
        }
    }

    @Override
    public void notifyReloaded() {
        // Tells the shown fragment that the presenter has new data.
        if (currentFragment != null) {
            currentFragment.onDataReloaded();
        }
    }

    @Override
    public void showOrderNr(String orderNr) {
        // The title is the claim label, a space, then the order number; for example, order number
        // 4711 gives the label followed by 4711.
        getSupportActionBar().setTitle(String.format("%s %s", getString(R.string.claim), orderNr));
    }

    @Override
    public void showSelectedFragment(int navigationId, int currentFileId) {
        // A fragment already registered under the navigation id as its tag is reused; otherwise
        // the factory creates a new one.
        currentFragment = (DataReloadedCallback) getSupportFragmentManager().findFragmentByTag(String.valueOf(navigationId));

        if (currentFragment == null || !((Fragment) currentFragment).getTag().equals(String.valueOf(navigationId))) {
            currentFragment = FileFragmentFactory.create(navigationId,currentFileId, currentPersonnelId);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_out, android.R.anim.fade_in);
        // Replacing with the navigation id as tag lets the next selection of the same entry find
        // this fragment again.
        fragmentTransaction
                .replace(R.id.flContainer, (Fragment) currentFragment, String.valueOf(navigationId))
                .commit();
    }

    @Override
    public File getFile() {
        return filePresenter.returnFile();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with file id 0 and the flag true, the same call used after
        // request 3548.
        filePresenter.loadData(0, true);
    }

    @Override
    public void onHeartBeat(boolean connected) {
        updateNetworkWarning(connected);
    }

    private void updateNetworkWarning (boolean connected) {
        // runOnUiThread lets the heartbeat report from any thread. A connected result hides the
        // banner, and a disconnected one shows it.
        runOnUiThread(() -> containerNetworkWarning.setVisibility(connected ? View.GONE : View.VISIBLE));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
