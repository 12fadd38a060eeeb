package com.ralbenex.freepaint;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ralbenex.freepaint.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A photo picked from the main screen's gallery control, as the system picker answers it. */
final class PickedPhoto {
    static final Uri URI = Uri.parse("content://media/external/images/media/7");

    /** Serves photo as a PNG at URI, taps the gallery control with storage granted and answers
     * the picker with URI; returns the picker's intent. */
    static Intent pick(MainActivity main, Bitmap photo) throws IOException {
        File png = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return pick(main, png);
    }

    /** Picks file as above. */
    static Intent pick(MainActivity main, File file) {
        shadowOf(main.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.gallery).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent picker = shadowOf(main).getNextStartedActivity();
        answer(main, picker, file);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return picker;
    }

    /** Answers the picker that activity started as the system does when the user picks file:
     * file is served at URI, and URI is the result. */
    static void answer(Activity activity, Intent picker, File file) {
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(URI, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(URI));
    }
}
