/*
 * Drives MainActivity under Robolectric and checks which bottom tab is checked and which fragment
 * is on screen. Switching is tried from the tab radio buttons and from a button inside the
 * book-city fragment. visible reads on-screen state from the fragment manager, so the fragment
 * check does not depend on the radio buttons. waitFor is used wherever the switch or the content
 * lands after the click returns.
 */
package d.lichao.bigmaibook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import d.lichao.bigmaibook.fragment.BookCity_Fragment;
import d.lichao.bigmaibook.fragment.Classify_Fragment;
import d.lichao.bigmaibook.fragment.Mine_Fragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static {
        TestSupport.startServer();
    }

    @Test
    public void startsOnBookCityWithFourTabs() {
        // setup() takes the activity through create, start and resume, so the default tab and its
        // fragment are already in place.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = TestSupport.texts(activity.findViewById(R.id.main_tabs));
        assertEquals(Arrays.asList("书架", "书城", "分类", "我的"), texts);
        assertTrue(((RadioButton) activity.findViewById(R.id.tab_city)).isChecked());
        assertTrue(visible(activity, BookCity_Fragment.class));
        // Book-city content arrives after setup, so the test polls the texts of the whole window
        // until this section title appears.
        TestSupport.waitFor(() -> TestSupport.texts(activity.getWindow().getDecorView()).contains("完本推荐"));

        activity.findViewById(R.id.tab_mine).performClick();
        TestSupport.waitFor(() -> visible(activity, Mine_Fragment.class));
        assertFalse(visible(activity, BookCity_Fragment.class));
    }

    @Test
    public void classifyButtonOnBookCitySwitchesToClassifyTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This button sits in the book-city fragment, not in the tab bar; clicking it must move
        // both the shown fragment and the checked radio button to classify.
        activity.findViewById(R.id.bookcity_classify).performClick();
        TestSupport.waitFor(() -> visible(activity, Classify_Fragment.class));
        assertTrue(((RadioButton) activity.findViewById(R.id.tab_classify)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.tab_city)).isChecked());
        assertFalse(visible(activity, BookCity_Fragment.class));
    }

    /**
     * Looks only at the first added fragment of the given type and returns false when none has
     * been added; it needs the fragment not hidden, its view created and that view VISIBLE.
     */
    private static boolean visible(MainActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return !fragment.isHidden() && fragment.getView() != null
                        && fragment.getView().getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }
}
