/*
 * Unit tests under Robolectric for layout and font helpers: alignment mirroring, painter intrinsic
 * sizes, a walk over a dependency graph with a cycle, and font family XML parsing. Two helpers
 * pack values as these APIs take them, two 32-bit halves in one long.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import in.ixsara.vibebud.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComposeRulesTest {
    /**
     * x fills the upper 32 bits and y the lower; the mask keeps a negative y from setting the
     * upper bits, so pair(0, 40) is just 40.
     */
    private static long pair(int x, int y) {
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    /**
     * Same packing with the raw bit patterns of two floats, width high and height low.
     */
    private static long size(float w, float h) {
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
    }

    @Test
    public void biasAlignmentMirrorsForRightToLeft() {
        BiasAlignment bottomStart = new BiasAlignment(-1f, 1f);
        // A 10 by 10 box in a 100 by 50 space leaves 90 by 40 to spare; horizontal bias −1 puts it
        // at x 0 and vertical bias 1 at y 40. Right to left mirrors the horizontal bias, so x
        // becomes 90.
        assertEquals(pair(0, 40), bottomStart.align(pair(10, 10), pair(100, 50), LayoutDirection.Ltr));
        assertEquals(pair(90, 40), bottomStart.align(pair(10, 10), pair(100, 50), LayoutDirection.Rtl));
    }

    /** A 20 by 10 painter, fitted, beside a child with no size of its own. */
    @Test
    public void painterIntrinsicsFollowTheGivenAxis() {
        PainterModifier node = new PainterModifier();
        node.sizeToIntrinsics = true;
        node.painter = new ImagePainter() {
            @Override
            public long intrinsicSize() {
                return size(20f, 10f);
            }

            @Override
            public void drawTo(ContentDrawer drawer, long size, float alpha, PaintColorFilter colorFilter) {
            }
        };
        // Fit scale: the smaller of the width and height ratios of dst to src, read back from the
        // packed floats, used for both axes.
        node.contentScale = (src, dst) -> {
            float scale = Math.min(Float.intBitsToFloat((int) (dst >> 32)) / Float.intBitsToFloat((int) (src >> 32)),
                    Float.intBitsToFloat((int) dst) / Float.intBitsToFloat((int) src));
            return size(scale, scale);
        };
        // A child whose intrinsics are all zero, so the painter alone decides the results.
        LayoutChild empty = new LayoutChild() {
            public int minIntrinsicWidth(int height) { return 0; }
            public int maxIntrinsicWidth(int height) { return 0; }
            public int minIntrinsicHeight(int width) { return 0; }
            public int maxIntrinsicHeight(int width) { return 0; }
            public MeasuredChild measure(long constraints) { return new MeasuredChild(0, 0); }
        };
        // The 20 by 10 painter fitted to height 5 scales by 0.5, giving width 10; fitted to width
        // 10 it scales the same, giving height 5.
        assertEquals(10, node.maxIntrinsicWidth(null, empty, 5));
        assertEquals(5, node.maxIntrinsicHeight(null, empty, 10));
    }

    /** Each dependent is listed once, whether it is reached along several paths or through a cycle. */
    @Test(timeout = 10_000)
    public void dependentsAreWalkedOnceEachThroughACycle() {
        // The timeout fails the test after 10 seconds if the walk loops on a → b → c → a. Each of
        // a, b and c must appear once, a included because c leads back to it.
        Map<String, List<String>> edges = Map.of("a", List.of("b", "c"), "b", List.of("c"), "c", List.of("a"));
        assertEquals(List.of("c", "a", "b"), ComposeSupport.getAllDependents(edges::get, "a"));
    }

    /** Fallback children win over the family's own query and nested ones are skipped; app font attributes win over android ones. */
    @Test
    public void fontFamilyXmlParsesIntoProviderOrFileFamilies() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The provider family comes from a test XML resource; its two fallback children are
        // checked instead of the family's own query.
        ProviderFontFamily provider = (ProviderFontFamily) ComposeUiHelpers.parseFontFamily(resources.getXml(R.xml.font_family_provider), resources);
        assertEquals(2, provider.fallbacks.size());
        assertEquals("name=Sans", provider.fallbacks.get(0).query);
        assertEquals("Sans", provider.fallbacks.get(0).name);
        assertEquals("name=Serif", provider.fallbacks.get(1).query);
        assertEquals("serif", provider.fallbacks.get(1).systemFamily);
        assertEquals("com.example.fonts", provider.fallbacks.get(1).authority);
        assertEquals(1, provider.fetchStrategy);
        assertEquals(500, provider.fetchTimeout);

        // The first file entry carries weight 700, italic, TTC index 2 and a wght variation; the
        // second has weight 400, is upright and has a null path.
        FontFileEntry[] fonts = ((FontFileFamily) ComposeUiHelpers.parseFontFamily(resources.getXml(R.xml.font_family_files), resources)).entries;
        assertEquals(2, fonts.length);
        assertEquals(700, fonts[0].weight);
        assertTrue(fonts[0].italic);
        assertEquals(2, fonts[0].ttcIndex);
        assertEquals("'wght' 300", fonts[0].variationSettings);
        assertEquals(400, fonts[1].weight);
        assertFalse(fonts[1].italic);
        assertNull(fonts[1].path);
    }
}
