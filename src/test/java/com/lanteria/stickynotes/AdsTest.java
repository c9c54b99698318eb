/*
 * Robolectric tests of the ad, exit-dialog, purchase and more-apps code, each run on a fresh
 * AppCompatActivity with the ad singletons reset. Paying is simulated by writing the paid flag
 * through ShareSave, and the tests expect banners, interstitials and native ads to stop. The
 * more-apps tests serve the list from a local HTTP server whose address is passed in the
 * myads.link system property, then poll the list until rows appear.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.hd.aa.ads.BannerAds;
import com.hd.aa.ads.FullAds;
import com.hd.aa.ads.LoaderRect;
import com.hd.aa.billing.BillingKha;
import com.hd.aa.dialog.DialogEnd;
import com.hd.aa.dialog.StatusDialog;
import com.hd.aa.na.ViewPlace;
import com.hd.aa.utils.ShareSave;
import com.lanteria.stickynotes.myads.ActivityAds;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private HttpServer server;

    @Before
    public void host() throws Exception {
        // the ads classes are singletons: start each test with fresh ones
        for (Class<?> single : new Class<?>[]{FullAds.class, LoaderRect.class}) {
            for (Field field : single.getDeclaredFields()) {
                // Every static field whose type is the class itself is cleared, whatever its name,
                // so a later getInstance must build a new object.
                if (field.getType() == single) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Each test gets its own activity, which setup takes through create, start and resume.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // Cleared even when no server was started, so the link never carries over into a later
        // test.
        System.clearProperty("myads.link");
    }

    private void pay() {
        // The paid flag lives in shared preferences and persists for the rest of the test.
        ShareSave.putPay(activity, true);
    }

    @Test
    public void bannerShowsThePlaceHolderThenTheLoadedAd() {
        BannerAds banner = new BannerAds(activity);
        // Before the main looper runs, the banner holds a placeholder; idling lets the load finish
        // and swap in the AdView.
        assertTrue(banner.getChildAt(0) instanceof ViewPlace);
        AppFlow.idle();
        assertTrue(banner.getChildAt(0) instanceof AdView);
        banner.onPause();
        banner.onResume();
        banner.onDestroy();
    }

    @Test
    public void paidUserGetsNoBanner() {
        pay();
        BannerAds banner = new BannerAds(activity);
        // A paid user's banner is gone and adds no child views at all.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialLoadsAndTheCloseListenerRunsOnceDismissed() {
        FullAds ads = FullAds.getInstance();
        ads.init(activity);
        AppFlow.idle();
        assertTrue(ads.canShowIntersittialAd());
        AtomicInteger closed = new AtomicInteger();
        ads.showInterstitialAd(activity, closed::incrementAndGet, 1000);
        // With a 1000 ms delay, the close callback has not run after 900 ms but has run after 1100
        // ms in total.
        AppFlow.idleFor(900);
        assertEquals(0, closed.get());
        AppFlow.idleFor(200);
        assertEquals(1, closed.get());
        // the next one is loaded again after a dismissal
        assertTrue(ads.canShowIntersittialAd());
        ads.showInterstitialAd(activity, closed::incrementAndGet);
        AppFlow.idle();
        assertEquals(2, closed.get());
        // a reload that clears the ad just as the delay ends: the ad loaded before is shown
        ShareSave.putTimeLoadFull(activity, 0);
        new Handler(Looper.getMainLooper()).postDelayed(() -> ads.init(activity), 1000);
        ads.showInterstitialAd(activity, closed::incrementAndGet, 1000);
        AppFlow.idleFor(1100);
        assertEquals(3, closed.get());
    }

    @Test
    public void noInterstitialForPaidUsersOrWhenNoneIsLoaded() {
        AtomicInteger closed = new AtomicInteger();
        // No init has run in this test, so nothing is loaded, yet the callback fires before any
        // idling, meaning a caller never waits on a missing ad.
        FullAds.getInstance().showInterstitialAd(activity, closed::incrementAndGet);
        assertEquals(1, closed.get());
        pay();
        FullAds fresh = FullAds.getInstance();
        fresh.init(activity);
        // After paying, show still calls the callback synchronously, with no idle needed.
        fresh.showInterstitialAd(activity, closed::incrementAndGet);
        assertEquals(2, closed.get());
    }

    @Test
    public void nativeAdIsHandedOnAndNullForPaidUsers() {
        AtomicReference<NativeAd> got = new AtomicReference<>();
        LoaderRect.getInstance().getNativeAd(activity, got::set);
        AppFlow.idle();
        assertNotNull(got.get());
        pay();
        // got still holds the first ad, so assertNull proves the callback ran with null and did so
        // without idling.
        LoaderRect.getInstance().getNativeAd(activity, got::set);
        assertNull(got.get());
    }

    @Test
    public void exitDialogRunsExactlyOneCallback() {
        AtomicInteger ok = new AtomicInteger();
        AtomicInteger cancel = new AtomicInteger();
        DialogEnd.EndResult result = new DialogEnd.EndResult() {
            @Override
            public void onOk() {
                ok.incrementAndGet();
            }

            @Override
            public void onCancel() {
                cancel.incrementAndGet();
            }
        };
        DialogEnd dialog = new DialogEnd(activity, result);
        dialog.show();
        // texts lists the visible TextViews in tree order, giving title, message, cancel and ok
        // for the default strings.
        assertEquals("Exit|Do you want to exit?|Cancel|OK|", AppFlow.texts(dialog.findViewById(R.id.tv_title).getRootView()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.nv).getVisibility());
        AppFlow.click(dialog, R.id.tv_ok);
        assertEquals(1, ok.get());
        assertEquals(0, cancel.get());

        pay();
        // The arguments map to ok, cancel, title and message, as the order of the texts asserted
        // next shows: Leave|Sure?|No|Yes.
        dialog = new DialogEnd(activity, "Yes", "No", "Leave", "Sure?", result);
        dialog.show();
        assertEquals("Leave|Sure?|No|Yes|", AppFlow.texts(dialog.findViewById(R.id.tv_title).getRootView()));
        assertEquals(View.GONE, dialog.findViewById(R.id.nv).getVisibility());
        AppFlow.click(dialog, R.id.tv_cancel);
        assertEquals(1, ok.get());
        assertEquals(1, cancel.get());
    }

    /**
     * Shows a StatusDialog for a result code and returns its title and content joined by a space.
     * Success texts must use the success drawables and all others the error ones, and the button
     * must close the dialog.
     */
    private String status(int code) {
        StatusDialog dialog = new StatusDialog(activity, code, id -> { });
        dialog.show();
        // getCreatedFromResId gives the resource id that each drawable was loaded from, which lets
        // the test compare them with R.drawable ids.
        int icon = shadowOf(((ImageView) dialog.findViewById(R.id.im)).getDrawable()).getCreatedFromResId();
        int button = shadowOf(dialog.findViewById(R.id.tv_btn).getBackground()).getCreatedFromResId();
        String text = ((TextView) dialog.findViewById(R.id.tv_title)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        assertEquals(text.startsWith("Success") ? R.drawable.ic_success_pay : R.drawable.ic_error_pay, icon);
        assertEquals(text.startsWith("Success") ? R.drawable.sel_btn_success : R.drawable.sel_btn_error, button);
        AppFlow.click(dialog, R.id.tv_btn);
        assertFalse(dialog.isShowing());
        return text;
    }

    @Test
    public void statusDialogTellsSuccessAndEachError() {
        // The two success codes differ only after their shared prefix, so only the start of each
        // is checked.
        assertTrue(status(0).startsWith("Success! Application updated"));
        assertTrue(status(7).startsWith("Success! The application is already"));
        assertEquals("Error! Item unavailable", status(4));
        assertEquals("Error! Unable to connect", status(-1));
        assertEquals("Error! You have canceled or invalid credit card", status(1));
    }

    @Test
    public void purchaseWithNoStoreStaysUnpaidAndShowsTheError() {
        BillingKha billing = new BillingKha(activity);
        billing.onStart();
        // Under Robolectric no store is reachable, so after a second of looper time the flow must
        // end in an error StatusDialog with the paid flag still false.
        AppFlow.idleFor(1000);
        assertFalse(ShareSave.getPay(activity));
        Dialog dialog = AppFlow.dialog();
        assertTrue(dialog instanceof StatusDialog);
        assertEquals("Error!", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        billing.onDestroy();
    }

    /**
     * Serves body with the given status at /apps on a free local port (port 0) and registers one
     * launcher app as installed. It then opens ActivityAds and returns its list once the list has
     * rows, or after 100 rounds of 20 ms.
     */
    private ListView moreApps(int status, String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The port is known only after start, so the URL is built here.
        System.setProperty("myads.link", "http://127.0.0.1:" + server.getAddress().getPort() + "/apps");
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.example.installed";
        installed.activityInfo.name = "Main";
        // com.example.installed resolves as a launcher activity, so the list must leave it out.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), installed);
        ActivityAds ads = Robolectric.buildActivity(ActivityAds.class).setup().get();
        ListView list = ads.findViewById(R.id.lv);
        // Real sleeps give the fetch time to finish, while idling runs the main-thread work it
        // posts; an empty result uses all 100 rounds.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            AppFlow.idle();
        }
        return list;
    }

    @Test
    public void moreAppsListsOnlyAppsNotInstalledAndOpensTheStore() throws Exception {
        ListView list = moreApps(200, "[{\"pkg\":\"com.example.installed\",\"name\":\"Installed\"},"
                + "{\"pkg\":\"com.example.other\",\"name\":\"Other app\"}]");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Other app", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        // A row click must start a market details intent for that row's package.
        Intent market = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", market.getData().toString());
    }

    @Test
    public void failedFetchOrABodyThatIsNoListLeavesItEmptyAndClosesTheLoading() throws Exception {
        // A 404 and a 200 body holding an object instead of an array must both leave the list
        // empty and the loading dialog closed.
        for (String body : new String[]{"missing", "{\"pkg\":\"com.example.other\"}"}) {
            ListView list = moreApps(body.startsWith("{") ? 200 : 404, body);
            assertEquals(0, list.getAdapter().getCount());
            assertFalse(AppFlow.dialog().isShowing());
            // Stopped in each round so the next moreApps call starts its own server; the null
            // keeps the After method from stopping it again.
            stopServer();
            server = null;
        }
    }
}
