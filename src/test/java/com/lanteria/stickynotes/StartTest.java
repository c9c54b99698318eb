/*
 * Checks start-up under Robolectric. The splash screen waits between 2.9 and 3.1 seconds before
 * starting MainActivity, with the interstitial ready only when the user has not paid. The main
 * screen lists two seeded folders. A tag and a note written to the default Realm must be read back
 * through a second instance once the first has been closed.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.aa.ads.FullAds;
import com.hd.aa.utils.ShareSave;
import com.lanteria.stickynotes.activity.ActivitySplash;
import com.lanteria.stickynotes.activity.MainActivity;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void unpaidStartShowsTheInterstitialThenTheMainScreen() {
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // After 2900 ms nothing has been started yet; another 200 ms, 3100 ms in all, must bring
        // MainActivity, so the switch falls in that window.
        AppFlow.idleFor(2900);
        // By 2900 ms the interstitial has loaded, since FullAds reports it can be shown.
        assertTrue(FullAds.getInstance().canShowIntersittialAd());
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppFlow.idleFor(200);
        AppFlow.follow(splash, MainActivity.class);
        // After starting MainActivity the splash must be finishing, so it is no longer left on the
        // back stack.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void paidStartWaitsThreeSecondsWithoutAnAd() {
        // Marks the user as paid before the splash is built; the same 2900 to 3100 ms window must
        // then hold without any check on FullAds.
        ShareSave.putPay(RuntimeEnvironment.getApplication(), true);
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        AppFlow.idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppFlow.idleFor(200);
        AppFlow.follow(splash, MainActivity.class);
    }

    @Test
    public void mainScreenListsTheTwoSeededFolders() {
        MainActivity main = AppFlow.start();
        RecyclerView list = AppFlow.list(main, R.id.rc_tags);
        assertEquals(2, list.getChildCount());
        // The two rows hold the seeded names All notes and Trash, each with a count of 0, as
        // AppFlow.texts renders them.
        assertEquals("All notes|0|", AppFlow.texts(list.getChildAt(0)));
        assertEquals("Trash|0|", AppFlow.texts(list.getChildAt(1)));
        // The seeded folders must keep ids 0 and 1 in list order.
        assertEquals(0, main.tags.get(0).getId());
        assertEquals(1, main.tags.get(1).getId());
    }

    @Test
    public void realmContentSurvivesARestart() {
        Context context = RuntimeEnvironment.getApplication();
        // init must come before getDefaultInstance, so the default Realm file lies in this
        // application's files dir.
        Realm.init(context);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            Tag tag = new Tag();
            tag.id = 5;
            tag.name = "Work";
            r.copyToRealmOrUpdate(tag);
            Note note = new Note();
            note.id = 3;
            note.title = "Plan";
            note.tagId = 5;
            r.copyToRealmOrUpdate(note);
        });
        // The writing instance is closed before a second one is opened, so the checks below read
        // through a fresh getDefaultInstance.
        realm.close();

        Realm again = Realm.getDefaultInstance();
        assertEquals("Work", again.where(Tag.class).equalTo("id", 5).findFirst().getName());
        Note note = again.where(Note.class).findFirst();
        assertEquals("Plan", note.getTitle());
        // A tagId of 5 read back ties the note to the Work tag written in the same transaction.
        assertEquals(5, note.getTagId());
        again.close();
    }
}
