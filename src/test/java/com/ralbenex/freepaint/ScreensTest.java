/*
 * Drives the app's navigation screens under Robolectric and checks which screen or page each tap
 * starts. Each test opens an activity with open, clicks a view through tap, and inspects the
 * Intent that Robolectric recorded instead of launching it. assertOpens checks the target class
 * and assertViews checks a view action and its URL. Robolectric hands out each recorded start only
 * once, so several taps on one activity each check the start they caused, in order.
 */
package com.ralbenex.freepaint;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbenex.freepaint.activity.AboutActivity;
import com.ralbenex.freepaint.activity.BackGroundActivity;
import com.ralbenex.freepaint.activity.FeedbackActivity;
import com.ralbenex.freepaint.activity.FreePaintingActivity;
import com.ralbenex.freepaint.activity.MainActivity;
import com.ralbenex.freepaint.activity.MyPaintingsActivity;
import com.ralbenex.freepaint.activity.PrivacyActivity;
import com.ralbenex.freepaint.activity.SettingActivity;
import com.ralbenex.freepaint.activity.UserAgreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.BaseBindingActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's buttons, the settings screen and the information screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setup() runs create, start and resume. Idling the main looper then runs the work those steps
     * posted, so views and loaded pages are ready before a test reads them.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes the next start Robolectric recorded and removes it, so after earlier taps this is the
     * one this click caused, or null if it started nothing.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names because the recorded intent only names its component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertViews(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void mainScreenButtonsOpenTheirScreens() {
        MainActivity main = open(MainActivity.class);
        assertOpens(MyPaintingsActivity.class, tap(main, R.id.my_painting));
        assertOpens(BackGroundActivity.class, tap(main, R.id.background_button));
        assertOpens(SettingActivity.class, tap(main, R.id.setting));
    }

    @Test
    public void freePaintingIgnoresASecondTapWithin1500Ms() {
        MainActivity main = open(MainActivity.class);
        // lastClickTime is static and shared by every test in the run, so zeroing it makes the
        // first click count however recently another test clicked.
        BaseBindingActivity.lastClickTime = 0;
        TextView freePainting = main.getBinding().huaweiLoginWindow;
        freePainting.performClick();
        assertOpens(FreePaintingActivity.class, shadowOf(main).getNextStartedActivity());
        // No looper idle or clock advance comes between the two clicks, so the second lands at the
        // same clock time as the first and is dropped.
        freePainting.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity settings = open(SettingActivity.class);
        assertOpens(FeedbackActivity.class, tap(settings, R.id.feedback));
        assertOpens(PrivacyActivity.class, tap(settings, R.id.privacy));
        assertOpens(UserAgreeActivity.class, tap(settings, R.id.user_agreement));
        assertOpens(AboutActivity.class, tap(settings, R.id.about));
        // The system row opens this app's own details page in the device settings, addressed by a
        // package: URI.
        Intent system = tap(settings, R.id.system_setting);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + settings.getPackageName(), system.getDataString());
        // The back row's returned intent is ignored; it is checked by the activity finishing.
        tap(settings, R.id.setting_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheHomepage() throws Exception {
        AboutActivity about = open(AboutActivity.class);
        // The expected text is read from the installed package info, so the check follows whatever
        // versionName the build sets.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        assertViews("https://profile.example/", tap(about, R.id.homepage_button));
    }

    @Test
    public void feedbackAndBackgroundInfoOpenTheirPages() {
        assertViews("https://forms.example/feedback", tap(open(FeedbackActivity.class), R.id.ibt_contact));
        Intent info = tap(open(BackGroundActivity.class), R.id.info_button);
        // Only the start of the URL is compared, so whatever follows that prefix may vary without
        // failing.
        assertTrue(info.getDataString().startsWith("https://mbd.baidu.com/newspage/data/landingsuper"));
    }

    @Test
    public void policyPagesLoadByLocaleAndCloseOnBack() {
        PrivacyActivity privacy = open(PrivacyActivity.class);
        WebView privacyPage = privacy.findViewById(R.id.pri_webView);
        // Robolectric runs with an English default locale, which gives language=en in the loaded
        // URL.
        assertEquals("https://privacy.example/app/privacy?name=sample-app&os=android&language=en",
                shadowOf(privacyPage).getLastLoadedUrl());
        tap(privacy, R.id.pri_back);
        assertTrue(privacy.isFinishing());

        UserAgreeActivity agreement = open(UserAgreeActivity.class);
        WebView agreementPage = agreement.getBinding().webView;
        assertEquals("https://privacy.vendor.example/app/userAgreement?name=sample-paint&os=android&language=en",
                shadowOf(agreementPage).getLastLoadedUrl());
        tap(agreement, R.id.back);
        assertTrue(agreement.isFinishing());
    }
}
