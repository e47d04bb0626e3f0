/*
 * Checks AppUtils' string rules and the WhiteBalanceOption cache with plain JUnit, without the
 * Android runner.
 */
package com.ixbezo.magnifyingglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import unnamed.AppUtils;
import unnamed.WhiteBalanceOption;

/** The plain rules that the dialogs and screens rest on, outside Android. */
public class RulesTest {

    @Test
    public void formatFileSizeUsesBinaryGroups() {
        // 1536 / 1024 = 1.5 kb and 2097152 = 2 x 1024 x 1024 gives 2 mb; whole values drop the
        // decimal, and zero has no unit.
        assertEquals("1.5 kb", AppUtils.formatFileSize("1536 bytes"));
        assertEquals("500 b", AppUtils.formatFileSize("500 bytes"));
        assertEquals("2 mb", AppUtils.formatFileSize("2097152 bytes"));
        assertEquals("0", AppUtils.formatFileSize("0 bytes"));
    }

    @Test
    public void isJpgFileTakesOnlyLowercaseJpg() {
        // Only a lowercase .jpg ending counts; upper case, other types and null give false.
        assertTrue(AppUtils.isJpgFile("/sdcard/MagnifyingGlass/1.jpg"));
        assertFalse(AppUtils.isJpgFile("/sdcard/MagnifyingGlass/1.JPG"));
        assertFalse(AppUtils.isJpgFile("/sdcard/MagnifyingGlass/1.png"));
        assertFalse(AppUtils.isJpgFile(null));
    }

    @Test
    public void formatDateReadsMetadataExtractorDates() {
        // An offset with a colon parses into month name, two-digit day and year with no spaces;
        // one without a colon does not parse and the input comes back as it was.
        assertEquals("December16,2026", AppUtils.formatDate("Wed Dec 16 12:07:59 +00:00 2026"));
        assertEquals("March01,2025", AppUtils.formatDate("Sat Mar 01 12:30:00 +00:00 2025"));
        assertEquals("Sat Mar 01 12:30:00 +0000 2025", AppUtils.formatDate("Sat Mar 01 12:30:00 +0000 2025"));
    }

    @Test
    public void whiteBalanceOptionsFollowInputOrderAndStayCached() {
        // Unknown names are dropped and order follows the input: daylight, index 2 with the
        // ic_ba_3 icons, then auto at 0.
        ArrayList<WhiteBalanceOption> first =
                WhiteBalanceOption.loadOptions(Arrays.asList("daylight", "bogus", "auto"));
        assertEquals(2, first.size());
        assertEquals(2, first.get(0).getIndex());
        assertEquals(0, first.get(1).getIndex());
        assertEquals(R.drawable.ic_ba_3_gray, first.get(0).getGrayIconRes());
        assertEquals(R.drawable.ic_ba_3_black, first.get(0).getBlackIconRes());
        // The first list is cached and comes back as the same object for a different input, even
        // one holding no earlier name.
        assertSame(first, WhiteBalanceOption.loadOptions(Arrays.asList("shade")));
    }
}
