/*
 * Checks the launch screen's consent flow under Robolectric. A first start shows a privacy dialog.
 * Agreeing opens the main screen and is remembered for the next start, while disagreeing closes
 * the screen without remembering anything. The dialog's links open the agreement and policy
 * screens. Tests read the showing dialog through consentDialog and the recorded starts through
 * Robolectric's shadow.
 */
package com.ralbenex.freepaint;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralbenex.freepaint.activity.MainActivity;
import com.ralbenex.freepaint.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The latest dialog counts only while it is showing, so a dismissed dialog reads as null, the
     * same as no dialog.
     */
    private static Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void assertOpensMain(StartActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartShowsConsentDialogAndWaits() {
        StartActivity activity = start();
        Dialog dialog = consentDialog();
        assertTrue(dialog != null);
        assertEquals(activity.getString(R.string.agree_privacy),
                ((TextView) dialog.findViewById(R.id.privacy_text)).getText().toString());
        // Five seconds of queued time pass without any start, so no timed launch runs while
        // consent is pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeingOpensMainAndIsRemembered() {
        StartActivity activity = start();
        consentDialog().findViewById(R.id.agree).performClick();
        shadowOf(getMainLooper()).idle();
        assertOpensMain(activity);

        // A second StartActivity in the same test sees the consent the first one stored, so it
        // skips the dialog.
        StartActivity later = start();
        assertNull(consentDialog());
        // start() idled only the work due at once. At 1900 ms nothing has started, and at 2100 ms
        // main has, so the delayed launch falls between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(later).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpensMain(later);
    }

    @Test
    public void disagreeingClosesTheAppWithoutConsent() {
        StartActivity activity = start();
        consentDialog().findViewById(R.id.disagree).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Refusing stored nothing, so a new start shows the dialog again.
        start();
        assertFalse(consentDialog() == null);
    }

    @Test
    public void consentLinksOpenTheAgreementAndPolicy() {
        StartActivity activity = start();
        consentDialog().findViewById(R.id.user_agreement_link).performClick();
        assertEquals("com.ralbenex.freepaint.activity.UserAgreeActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        consentDialog().findViewById(R.id.privacy_link).performClick();
        assertEquals("com.ralbenex.freepaint.activity.PrivacyActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Following the links leaves the start screen open behind them.
        assertFalse(activity.isFinishing());
    }
}
