/*
 * Exercises ViewUtils and SizeUtils on an activity built by Robolectric, computing expected values
 * from that activity's display metrics instead of fixed numbers. The tests cover id assignment and
 * reuse, the record kept for each added view, the rules for centring and the nine grid positions,
 * the single scroll view wrapper, the custom action bar, the position and size setters, and sizing
 * by dp, sp and screen fraction. A new activity, ViewUtils and bare View are made before each
 * test, so one test's layout does not carry into the next.
 */
package cn.edu.vellelor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.edu.vellelor.utils.domain.ViewAttr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ViewUtils and SizeUtils on a real Activity, with the density and size of Robolectric's display. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    private Activity activity;

    private ViewUtils viewUtils;

    private DisplayMetrics metrics;

    private View view;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so it has resources and a
        // window like a running one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        viewUtils = new ViewUtils(activity);
        // Expected values are derived from these metrics so the tests hold for whatever display
        // Robolectric configures.
        metrics = activity.getResources().getDisplayMetrics();
        view = new View(activity);
    }

    @Test
    public void addViewRecordsItsPlaceUnderAFreshId() {
        viewUtils.addView(view, 10f, 20f, 200, 100);
        // The view must get an id different from the layout's own, and getView must return that
        // exact view by it.
        assertNotEquals(viewUtils.getRelativeLayout().getId(), view.getId());
        assertSame(view, viewUtils.getView(view.getId()));
        ViewAttr viewAttr = viewUtils.getViewAttr(view.getId());
        // ViewAttr keeps the given x, y, width and height as passed, and the width is also applied
        // to the view's layout params.
        assertEquals("10.0 20.0 200 100", viewAttr.getvX() + " " + viewAttr.getvY() + " " + viewAttr.getvWidth() + " " + viewAttr.getvHeight());
        assertEquals(200, view.getLayoutParams().width);
    }

    @Test
    public void removeViewFreesItsIdAndAHeldIdIsNeverGivenTwice() {
        View kept = new View(activity);
        viewUtils.addView(view, 0, 0, 1, 1);
        viewUtils.addView(kept, 0, 0, 1, 1);
        int freedId = view.getId();
        // Removing must drop both the view lookup and the ViewAttr for the freed id.
        viewUtils.removeView(view);
        assertNull(viewUtils.getView(freedId));
        assertNull(viewUtils.getViewAttr(freedId));

        View next = new View(activity);
        View after = new View(activity);
        viewUtils.addView(next, 0, 0, 1, 1);
        viewUtils.addView(after, 0, 0, 1, 1);
        // The next view reuses the freed id and the one after must avoid both held ids: if view
        // got 5 and kept 6, next gets 5 again and after gets neither 5 nor 6.
        assertEquals(freedId, next.getId());
        assertNotEquals(kept.getId(), after.getId());
        assertNotEquals(next.getId(), after.getId());
    }

    @Test
    public void screenCentreAndTheNinePositionsSetTheirRules() {
        viewUtils.addViewToScreenCenter(view);
        // The view's RelativeLayout rules must hold TRUE at CENTER_IN_PARENT.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);

        // Row i lists the rules position i must set: 0 to 2 along the top, 3 to 5 across the
        // middle, 6 to 8 along the bottom; position 0 sets only ALIGN_PARENT_LEFT and position 6
        // only ALIGN_PARENT_BOTTOM.
        int[][] rules = {{RelativeLayout.ALIGN_PARENT_LEFT}, {RelativeLayout.CENTER_HORIZONTAL}, {RelativeLayout.ALIGN_PARENT_RIGHT},
                {RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL}, {RelativeLayout.CENTER_IN_PARENT},
                {RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL}, {RelativeLayout.ALIGN_PARENT_BOTTOM},
                {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL},
                {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT}};
        for (int position = 0; position < rules.length; position++) {
            Button button = new Button(activity);
            viewUtils.addView(button);
            viewUtils.setViewPosition(button, position);
            int[] given = ((RelativeLayout.LayoutParams) button.getLayoutParams()).getRules();
            // The expected array starts all zeros and gets TRUE only at the listed rules, so any
            // extra rule a position sets fails the comparison.
            int[] expected = new int[given.length];
            for (int rule : rules[position]) {
                expected[rule] = RelativeLayout.TRUE;
            }
            // The message names the position, so a failure shows which of the nine was wrong.
            assertArrayEquals("position " + position, expected, given);
        }
    }

    @Test
    public void getScrollViewWrapsTheLayoutOnce() {
        ScrollView scrollView = viewUtils.getScrollView();
        // A second call must return the same instance, whose only child is the layout itself.
        assertSame(scrollView, viewUtils.getScrollView());
        assertEquals(1, scrollView.getChildCount());
        assertSame(viewUtils.getRelativeLayout(), scrollView.getChildAt(0));
    }

    @Test
    public void customActionBarIsFullWidthWithTheGivenHeightAndColour() {
        viewUtils.setCustomActionBar(120, Color.BLUE);
        // The bar is expected as the layout's first child.
        View bar = viewUtils.getRelativeLayout().getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bar.getLayoutParams().width);
        assertEquals(120, bar.getLayoutParams().height);
        // The background is read as a ColorDrawable to compare its colour with the one passed in.
        assertEquals(Color.BLUE, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void settersChangeTheViewAndItsAttr() {
        viewUtils.addView(view, 0, 0, 1, 1);
        viewUtils.setViewX(view, 5f);
        viewUtils.setViewY(view, 6f);
        viewUtils.setViewWidth(view, 30);
        viewUtils.setViewHeight(view, 40);
        // Each change must show both through the ViewUtils getters and on the view's own x, y and
        // layout params.
        assertEquals("5.0 6.0 30 40", viewUtils.getViewX(view) + " " + viewUtils.getViewY(view) + " "
                + viewUtils.getViewWidth(view) + " " + viewUtils.getViewHeight(view));
        assertEquals("5.0 6.0 30 40", view.getX() + " " + view.getY() + " "
                + view.getLayoutParams().width + " " + view.getLayoutParams().height);
    }

    @Test
    public void setScreenCenterCentresTheViewOnTheDisplay() {
        viewUtils.addView(view, 0, 0, 200, 100);
        viewUtils.setScreenCenter(view);
        // Centring places the view at half the leftover space; integer division in the expected
        // value rounds an odd leftover down, so a display 321 pixels wide gives x (321 - 200) / 2
        // = 60.
        assertEquals((metrics.widthPixels - 200) / 2, view.getX(), 0);
        assertEquals((metrics.heightPixels - 100) / 2, view.getY(), 0);
        // The recorded y must follow the view's new y.
        assertEquals(view.getY(), viewUtils.getViewY(view), 0);
    }

    @Test
    public void dpAndSpSizesUseTheDisplayDensity() {
        viewUtils.addView(view, 0, 0, 1, 1);
        viewUtils.setViewDpWidth(view, 48);
        viewUtils.setViewDpHeight(view, 24);
        // Dp is multiplied by density and truncated to int: at density 1.5, 48 dp gives 72 px and
        // 10 dp gives 15.
        assertEquals((int) (48 * metrics.density), viewUtils.getViewWidth(view));
        assertEquals((int) (24 * metrics.density), view.getLayoutParams().height);
        assertEquals((int) (10 * metrics.density), SizeUtils.dp2px(10));
        // sp2px is compared as a float with no truncation, and uses scaledDensity instead of
        // density.
        assertEquals(10 * metrics.scaledDensity, SizeUtils.sp2px(10), 0);
    }

    @Test
    public void scaleSizesFollowTheScreenWidthForType0AndTheHeightOtherwise() {
        viewUtils.addView(view, 0, 0, 1, 1);
        // The type picks the base: 0 scales the screen width, while 1, the other value tested,
        // scales the screen height.
        viewUtils.setViewScaleWidth(view, 0.5f, 0);
        viewUtils.setViewScaleHeight(view, 0.5f, 1);
        // Expected by integer division: a display 480 pixels wide gives 240 at half.
        assertEquals(metrics.widthPixels / 2, view.getLayoutParams().width);
        assertEquals(metrics.heightPixels / 2, viewUtils.getViewHeight(view));
        // Swapping the types swaps the bases, so the width now follows the screen height and the
        // height the screen width.
        viewUtils.setViewScaleWidth(view, 0.5f, 1);
        viewUtils.setViewScaleHeight(view, 0.5f, 0);
        assertEquals(metrics.heightPixels / 2, viewUtils.getViewWidth(view));
        assertEquals(metrics.widthPixels / 2, view.getLayoutParams().height);
    }
}
