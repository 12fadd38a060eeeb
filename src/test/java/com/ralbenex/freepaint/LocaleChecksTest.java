package com.ralbenex.freepaint;

import org.junit.Test;

import java.util.Locale;

import ui.outline.LocaleChecks;

import static org.junit.Assert.assertFalse;

/** The language checks that pick the policy pages' language, on a plain JVM (they are read once). */
public class LocaleChecksTest {

    @Test
    public void traditionalChineseIsNotSimplified() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        try {
            assertFalse(LocaleChecks.isSimplifiedChinese());
        } finally {
            Locale.setDefault(before);
        }
    }
}
