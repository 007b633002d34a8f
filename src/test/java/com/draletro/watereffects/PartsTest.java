/*
 * Checks imaging options, the array search helpers and the shared font cache. The size option,
 * with default 1, has an updater that records each key=value pair it receives in handed and feeds
 * both into the digest. This lets tests see which options reach the digest and compare SHA-256
 * results. The options helper pairs size with a memory option whose value must leave the digest
 * unchanged. The last test builds HomeActivity twice around BitmapCache.CACHE, clearing the cache
 * before and after.
 */
package com.draletro.watereffects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import app.imaging.Option;
import app.imaging.Options;
import app.photos.ui.BitmapCache;
import app.util.ArrayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list.
     */
    final List<String> handed = new ArrayList<>();
    /**
     * The lambda is the updater; the key arrives as bytes and is decoded back to size for the
     * record.
     */
    final Option size = new Option("size", 1, (key, value, digest) -> {
        handed.add(new String(key, StandardCharsets.UTF_8) + "=" + value);
        digest.update(key);
        digest.update(value.toString().getBytes(StandardCharsets.UTF_8));
    });

    Options options(Object sizeValue, Object memoryValue) {
        Options options = new Options();
        options.values.put(size, sizeValue);
        // A new memory option on each call still lands on the same map key, because Option
        // equality is by key, as tested below.
        options.values.put(Option.memory("memory", false), memoryValue);
        return options;
    }

    static byte[] digest(Options options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDigest(digest);
        return digest.digest();
    }

    @Test
    public void getValueGivesTheStoredValueAnExplicitNullOrTheDefault() {
        Options options = new Options();
        // With no entry, getValue gives the option's default of 1.
        assertEquals(1, options.getValue(size));
        options.values.put(size, 5);
        assertEquals(5, options.getValue(size));
        // A null value that is present wins over the default, so getValue tests presence rather
        // than the value.
        options.values.put(size, null);
        assertNull(options.getValue(size));
    }

    @Test
    public void updateDigestHandsEachKeyAndValueToItsUpdaterButSkipsMemoryOptions() throws Exception {
        byte[] first = digest(options(7, false));
        // handed holds only size=7, so the size updater ran once.
        assertEquals(List.of("size=7"), handed);
        // Changing only the memory value keeps the digest identical byte for byte.
        assertArrayEquals(first, digest(options(7, true)));
        assertFalse(MessageDigest.isEqual(first, digest(options(8, false))));
    }

    @Test
    public void optionsAreEqualByTheirValuesAndAnOptionByItsKey() {
        assertEquals(options(7, false), options(7, false));
        assertEquals(options(7, false).hashCode(), options(7, false).hashCode());
        assertNotEquals(options(7, false), options(8, false));
        // Only the key counts for equality; the default and the memory flag are ignored.
        assertEquals(Option.memory("size", 9), size);
        assertNotEquals(Option.memory("other", 1), size);
        // A null or empty key is rejected when the option is made.
        assertThrows(IllegalArgumentException.class, () -> Option.memory(null, 1));
        assertThrows(IllegalArgumentException.class, () -> Option.memory("", 1));
    }

    @Test
    public void binarySearchesGiveTheIndexOrTheComplementOfTheInsertionPoint() {
        int[] ints = {2, 4, 6, 8};
        // The argument orders differ: binarySearchInts takes count, value, then array, while
        // binarySearchLongs takes the array first.
        assertEquals(2, ArrayUtils.binarySearchInts(4, 6, ints));
        assertEquals(~0, ArrayUtils.binarySearchInts(4, 1, ints));
        // 5 is absent and would go at index 2, so the result is ~2, which is -3.
        assertEquals(~2, ArrayUtils.binarySearchInts(4, 5, ints));
        assertEquals(~4, ArrayUtils.binarySearchInts(4, 9, ints));
        // With a count of 2 only {2, 4} is searched, so 6 falls past the end at index 2.
        assertEquals(~2, ArrayUtils.binarySearchInts(2, 6, ints));
        long[] longs = {2, 4, 6, 8};
        assertEquals(3, ArrayUtils.binarySearchLongs(longs, 4, 8));
        assertEquals(~0, ArrayUtils.binarySearchLongs(longs, 4, 1));
        // 3 would go at index 1, between 2 and 4, giving ~1, which is -2.
        assertEquals(~1, ArrayUtils.binarySearchLongs(longs, 4, 3));
        assertEquals(~4, ArrayUtils.binarySearchLongs(longs, 4, 9));
        // A null array throws NullPointerException rather than giving a not-found result.
        assertThrows(NullPointerException.class, () -> ArrayUtils.binarySearchInts(0, 1, null));
        assertThrows(NullPointerException.class, () -> ArrayUtils.binarySearchLongs(null, 0, 1));
    }

    @Test
    public void theTitlesShareTheFontLoadedOnce() {
        // Cleared so the font must come from the assets rather than from an earlier test.
        BitmapCache.CACHE.clear();
        ViewGroup grid = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.grid);
        Typeface font = (Typeface) BitmapCache.CACHE.get("josefinsansregular.ttf");
        assertNotNull(font);
        // Differs from DEFAULT, so the asset font was actually loaded.
        assertNotEquals(Typeface.DEFAULT, font);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every title holds the very same instance.
            assertSame(font, ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getTypeface());
        }
        // a later screen takes the font from the cache, not from the assets
        BitmapCache.CACHE.put("josefinsansregular.ttf", Typeface.MONOSPACE);
        grid = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.grid);
        assertSame(Typeface.MONOSPACE, ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getTypeface());
        // Cleared again so the planted MONOSPACE does not reach later tests.
        BitmapCache.CACHE.clear();
    }
}
