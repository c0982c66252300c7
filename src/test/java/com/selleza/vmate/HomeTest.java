/*
 * Checks the home screen's entries and promo slider by the intents their taps start, and that
 * opening the video picker requests an interstitial ad without raising a dialog while none is
 * loaded. Each test gets a freshly set-up MainActivity, since JUnit makes a new instance of the
 * class for every test method.
 */
package com.selleza.vmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.InterstitialAd;
import com.selleza.vmate.Activity.DownloadActivity;
import com.selleza.vmate.Activity.MainActivity;
import com.selleza.vmate.Activity.VideoPickActivity;
import com.selleza.vmate.utils.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void eachEntryOpensItsScreen() {
        Intent toAudio = Phone.tap(home.findViewById(R.id.video_to_audio));
        assertEquals(VideoPickActivity.class.getName(), toAudio.getComponent().getClassName());
        // The default passed to getBooleanExtra is the opposite of the expected value, so each
        // assertion also fails if the filelist extra is missing.
        assertFalse(toAudio.getBooleanExtra("filelist", true));
        Intent cutter = Phone.tap(home.findViewById(R.id.video_cutter));
        assertEquals(VideoPickActivity.class.getName(), cutter.getComponent().getClassName());
        assertTrue(cutter.getBooleanExtra("filelist", false));
        Intent creations = Phone.tap(home.findViewById(R.id.my_creations));
        assertEquals(DownloadActivity.class.getName(), creations.getComponent().getClassName());
    }

    @Test
    public void eachPromoPageOpensItsStorePage() {
        ViewPager slider = home.findViewById(R.id.slider);
        Map<Integer, String> opened = new HashMap<>();
        // Results are keyed by each page image's resource id, so the check does not depend on the
        // order of the slider's pages.
        for (int i = 0; i < slider.getChildCount(); i++) {
            View page = slider.getChildAt(i);
            Intent open = Phone.tap(page);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            opened.put(shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId(), open.getDataString());
        }
        // Map equality requires exactly these two pages, each opening its own store listing.
        assertEquals(Map.of(R.drawable.ad_pdf, "https://play.google.com/store/apps/details?id=com.pdfconverter.fastpdfconverter",
                R.drawable.ad_wether, "https://play.google.com/store/apps/details?id=com.liveweather.forecast.channel"), opened);
    }

    @Test
    public void videoPickRequestsAnAdAndShowsNoneWhileNoneIsReady() {
        Robolectric.buildActivity(VideoPickActivity.class).setup();
        // The InterstitialAd class shown here always reports isLoaded as false, so the picker has
        // no ad to show and must not raise a dialog.
        InterstitialAd ad = AdManager.getInstance().getAd();
        assertFalse(ad.isLoaded());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
