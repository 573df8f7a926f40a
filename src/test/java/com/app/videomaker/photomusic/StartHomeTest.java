/*
 * Covers the path from the launcher to home and what home leads to: the splash, the permission
 * screen, home's buttons and extra menu, the rating and exit dialogs, settings, the purchase
 * screen and the ad gate. setUp starts StubServer and makes AsyncTasks run inline. The value
 * StubServer.start returns is used as a folder of served files, one subfolder per host name.
 * Activities are built with Robolectric. What each one launches is taken from its shadow's queue
 * of started intents, and classOf maps it to a class. Tests that check static lists or shared
 * preferences clear or set them first.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.ProVersionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Start, home, settings, rating and exit, billing and ads. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    /**
     * Both storage permissions, in the order that the grant-result arrays passed to
     * onRequestPermissionsResult follow.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs every main-looper task that is due, which the tests need after actions that post work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Maps a started intent to its target class. A missing component or an unknown class name
     * becomes an assertion failure instead of an unchecked exception.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idling after setup lets home's posted startup work finish before a test inspects it.
     */
    static MainHomeApplication home() {
        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();
        idle();
        return home;
    }

    /** The launcher sets up files, theme and cache, asks for storage and reaches home. */
    @Test
    public void launcherReachesHome() {
        // Building the splash is enough here. The checks that follow look at the files and statics
        // it prepared.
        MainSplashEmpty splash = Robolectric.buildActivity(MainSplashEmpty.class).setup().get();
        assertTrue(AppFileUtils.frameImageFile.length() > 0);
        assertTrue(AppFileUtils.filterImageFile.isFile());
        assertNotNull(MainSplashEmpty.databaseProvider);
        assertFalse(MyApplicationVideoSlideshow.instance.themeName.isEmpty());
        // The first thing the splash starts should be the permission screen.
        assertEquals(PermissionActivityCheckPermission.class, classOf(shadowOf(splash).getNextStartedActivity()));

        PermissionActivityCheckPermission ask = Robolectric.buildActivity(PermissionActivityCheckPermission.class).setup().get();
        // The screen is expected to ask with request code 100, the same code the result below is
        // delivered with.
        assertEquals(100, shadowOf(ask).getLastRequestedPermission().requestCode);
        // The permissions are granted before the result arrives, so any check the screen makes
        // sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A grant value of 0 is PackageManager.PERMISSION_GRANTED, given for both permissions.
        ask.onRequestPermissionsResult(100, STORAGE, new int[]{0, 0});
        assertEquals(MainHomeApplication.class, classOf(shadowOf(ask).getNextStartedActivity()));
        assertNotNull(home().findViewById(R.id.btnStartSlideshow));
    }

    /** A denial that can no longer be asked for closes the screen instead of leaving it black. */
    @Test
    public void permanentDenialCloses() {
        PermissionActivityCheckPermission ask = Robolectric.buildActivity(PermissionActivityCheckPermission.class).setup().get();
        // A value of -1 is PackageManager.PERMISSION_DENIED for both, with nothing granted
        // beforehand.
        ask.onRequestPermissionsResult(100, STORAGE, new int[]{-1, -1});
        assertTrue(ask.isFinishing());
        assertEquals("Permissions Denied!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Started online, the splash downloads the config that the preview's panels list; a
     * second start in the same process lists each middle effect once.
     */
    @Test
    public void splashDownloadsTheConfig() throws Exception {
        // The config files sit under the server folder at the host and path they are fetched from.
        File config = new File(StubServer.start(), "api.example/videomakerpro");
        // Copies the first effect's image to two middle-effect paths, so the download finds two
        // middle effects. That is the size of 2 checked below.
        for (String middle : new String[]{"effect2/circle/fx2.png", "effect2/twist/fx3.png"}) {
            Files.copy(new File(config, "effect1/fx1.png").toPath(), new File(config, middle).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // configFrames is static and outlives a single test in the same process, so it is cleared
        // to count only this run's frames.
        ConfigValuesApiData.configFrames.clear();
        Robolectric.buildActivity(MainSplashEmpty.class).setup();
        assertEquals(3, ConfigValuesApiData.configFrames.size());
        ObjectFrameApiData frame = ConfigValuesApiData.configFrames.get(0);
        assertEquals(ObjectFrameApiData.TypeFrame.PORTRAIT, frame.type);
        assertEquals("frame_portrait.png", frame.name);
        assertEquals("http://api.example/videomakerpro/frameportrait/frame_portrait.png", frame.url);
        assertEquals(1, ConfigValuesApiData.filterItems.size());
        assertFalse(ConfigValuesApiData.introEffects.isEmpty());
        // The asserts pin thumbnailUrl to the zip and url to the png of the same effect.
        assertEquals("http://api.example/videomakerpro/effect1/fx1.zip", ConfigValuesApiData.introEffects.get(0).thumbnailUrl);
        assertEquals("http://api.example/videomakerpro/effect1/fx1.png", ConfigValuesApiData.introEffects.get(0).url);
        assertEquals(2, ConfigValuesApiData.showEffects.size());
        // A second splash run in the same process must not append the middle effects again, so the
        // size stays 2.
        Robolectric.buildActivity(MainSplashEmpty.class).setup();
        assertEquals(2, ConfigValuesApiData.showEffects.size());
    }

    /** Each home button and extra-menu entry opens its screen or its pick. */
    @Test
    public void homeButtonsOpenTheirScreens() {
        MainHomeApplication home = home();
        // Pairs of a button id and the class it should open. Each started intent is popped right
        // after its click, so the next check sees only its own.
        Object[][] screens = {
                {R.id.btnStartSlideshow, PickImageForSlideshowActivityEmpty.class},
                {R.id.btnTemplate, LibraryActivityVideoTemplate.class},
                {R.id.btnFolder, ViewAllFolderActivity.class},
                {R.id.remove_ads, PurchaseItemActivityInappbilling.class},
                {R.id.setting, SettingsMain.class}};
        for (Object[] screen : screens) {
            home.findViewById((Integer) screen[0]).performClick();
            assertEquals(screen[1], classOf(shadowOf(home).getNextStartedActivity()));
        }
        // These two start screens for a result, and only their request codes are checked.
        home.findViewById(R.id.btnPhotoEditor).performClick();
        assertEquals(200, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.findViewById(R.id.btnChangeMusic).performClick();
        assertEquals(100, shadowOf(home).getNextStartedActivityForResult().requestCode);

        // Menu entries and request codes match by index. The menu dialog is opened anew before
        // each entry.
        int[] menu = {R.id.btn_extra_photoeditor, R.id.btn_extra_video, R.id.btn_extra_crop};
        int[] requests = {200, 100, 300};
        for (int i = 0; i < menu.length; i++) {
            home.findViewById(R.id.shortGotoCreateVideo).performClick();
            ShadowDialog.getLatestDialog().findViewById(menu[i]).performClick();
            assertEquals(requests[i], shadowOf(home).getNextStartedActivityForResult().requestCode);
        }
        // The last two entries start plain activities instead of asking for a result.
        home.findViewById(R.id.shortGotoCreateVideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_extra_all_folder).performClick();
        assertEquals(ViewAllFolderActivity.class, classOf(shadowOf(home).getNextStartedActivity()));
        home.findViewById(R.id.shortGotoCreateVideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_extra_mp3_cutter).performClick();
        Intent cutter = shadowOf(home).getNextStartedActivity();
        assertEquals(MainSongEditSoundCutter.class, classOf(cutter));
        // The cutter is opened in mode "v3", the home entry that SoundCutterTest also uses.
        assertEquals("v3", cutter.getStringExtra("class"));
    }

    /** Back asks for a rating; four stars go to the store; then Back offers to exit. */
    @Test
    public void ratingThenExit() {
        MainHomeApplication home = home();
        // The first Back shows the rating dialog.
        home.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.iconRate4Star).performClick();
        rating.findViewById(R.id.tv_keep).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        // A new RatingDialog reads back a count of 4, so the rating is stored beyond the dialog
        // that took it.
        assertEquals(4, new app.slideshow.ui.RatingDialog(home).ratingCount);

        // After rating, Back shows the exit dialog instead.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.tv_discard).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    /** The settings screen opens the privacy policy. */
    @Test
    public void settingsOpensPolicy() {
        SettingsMain settings = Robolectric.buildActivity(SettingsMain.class).setup().get();
        settings.findViewById(R.id.settings_policy).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(settings.getString(R.string.policy_url), intent.getDataString());
    }

    /** The pro item is listed, and buying it ends unpaid with the pro flag off. */
    @Test
    public void purchaseEndsUnpaid() {
        home();
        PurchaseItemActivityInappbilling shop = Robolectric.buildActivity(PurchaseItemActivityInappbilling.class).setup().get();
        // Idling lets the posted product query fill the list.
        shop.findViewById(R.id.purchase_start).performClick();
        idle();
        RecyclerView list = shop.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        // The RecyclerView creates its rows only on layout. It is therefore measured with
        // unspecified specs and laid out at 1080x1920 before row 0 is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        idle();
        // The test expects a cancelled purchase: the toast, and the pro flag still off.
        assertEquals("User has been cancelled!", ShadowToast.getTextOfLatestToast());
        assertFalse(ProVersionStore.isProVersion(shop));
    }

    /** With ads on and no network filling, the interstitial gate falls through to the screen. */
    @Test
    public void interstitialGateFallsBackToTheScreen() {
        MainHomeApplication home = home();
        // Writes ShowAds true, NetworkInteral "Admob" and net2Interal 1 to the AdsNetworkAPI
        // preferences. commit writes them at once, so the AdManager created next reads them.
        home.getSharedPreferences("AdsNetworkAPI", 0).edit().putBoolean("ShowAds", true)
                .putString("NetworkInteral", "Admob").putInt("net2Interal", 1).commit();
        AdManager ads = new AdManager(home);
        // No ad is filled, so showing the interstitial is expected to go straight on to
        // SettingsMain.
        ads.loadAppnextInterstitial();
        ads.showInterstitial(home, SettingsMain.class, null);
        assertEquals(SettingsMain.class, classOf(shadowOf(home).getNextStartedActivity()));
    }

    /**
     * The splash loads the ad settings; they turn the gate to the app's own full-screen ad
     * grid, where a tapped app opens in the store and the click is reported.
     */
    @Test
    public void adSettingsOpenTheOwnAdGrid() throws Exception {
        Robolectric.buildActivity(MainSplashEmpty.class).setup();
        MainHomeApplication home = home();
        assertTrue(app.slideshow.ui.AdPrefs.getShowAds(home));
        // With those settings the gate starts MainAdsFullScreenApi instead of the target screen.
        new AdManager(home).showInterstitial(home, SettingsMain.class, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainAdsFullScreenApi.class, classOf(intent));
        MainAdsFullScreenApi grid = Robolectric.buildActivity(MainAdsFullScreenApi.class, intent).setup().get();
        // The grid is found by type through find, searching from the activity's root layout.
        android.widget.GridView apps = (android.widget.GridView) find(grid.rootLayout, android.widget.GridView.class);
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("Notes", ((android.widget.TextView) apps.getAdapter().getView(0, null, apps)).getText().toString());
        // Clicking a freshly made item view is expected to open the store page and send the click
        // report.
        apps.getAdapter().getView(0, null, apps).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(grid).getNextStartedActivity().getDataString());
        // The server records clicks in clicks.log under the ads.example folder. The last line must
        // carry eventClick=Interal and the tapped package. The whole list is the failure message.
        List<String> clicks = Files.readAllLines(new File(StubServer.start(), "ads.example/clicks.log").toPath());
        assertTrue(clicks.toString(), clicks.get(clicks.size() - 1).matches(".*eventClick=Interal,.*packet=com.example.notes,.*"));
        // Back from the grid is expected to go on to the SettingsMain that was passed to the gate.
        grid.onBackPressed();
        assertEquals(SettingsMain.class, classOf(shadowOf(grid).getNextStartedActivity()));
    }

    /**
     * Depth-first search for the first view that is an instance of type, starting with the view
     * itself. Returns null if there is none. The instanceof in the loop condition ends the loop at
     * once for a view that is not a ViewGroup.
     */
    static android.view.View find(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
