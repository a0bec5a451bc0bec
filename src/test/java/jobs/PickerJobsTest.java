package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dorrivan.lws.activity.SearchPOIActivity;

import org.junit.Test;

/** M. POI search and city picker. */
public class PickerJobsTest extends JobTest {

    /** Main → a recruitment kind → the address field: the place search of the current city. */
    private void openSearch(String phoneNo) {
        signIn(phoneNo);
        startApp();
        phone.tapText("临时工");
        phone.tap("tv_address");
        phone.waitFor(300);
    }

    private void tapRow(int index) {
        ((ViewGroup) phone.find("layout_recycle_container")).getChildAt(index).performClick();
        phone.waitFor(300);
    }

    /** A typed keyword suggests places, a suggestion searches, a result goes back as the address. */
    @Test
    public void searchedPlaceBecomesAddress() {
        openSearch("13000000201");
        phone.type("search_src_text", "王府井");
        phone.waitFor(300);
        tapRow(0);
        assertTrue(phone.shows("text2: 北京市东城区王府井大街"));
        tapRow(0);
        assertEquals("王府井步行街", text("tv_address"));
    }

    /** A keyword with no place, like an emptied box, lists the city's places in place of the last ones. */
    @Test
    public void noMatchOrEmptyBoxListsCity() {
        openSearch("13000000211");
        for (String none : new String[] {"火星", ""}) {
            phone.type("search_src_text", "王府井");
            phone.waitFor(300);
            assertFalse(phone.shows("text1: 天安门广场"));
            phone.type("search_src_text", none);
            phone.waitFor(300);
            assertTrue(phone.shows("text1: 天安门广场"));
        }
    }

    /**
     * The city header opens the picker; a city found by pinyin becomes the search's city, one
     * with no place (天津市) an empty list.
     */
    @Test
    public void pickedCitySwitchesSearch() {
        openSearch("13000000221");
        phone.tapText("北京市");
        phone.type("et_search", "tianj");
        phone.waitFor(300);
        phone.tapText("天津市");
        phone.waitFor(300);
        assertTrue(phone.shows("tv_city: 天津市"));
        assertFalse(phone.shows("text1:"));
        phone.tapText("天津市");
        phone.type("et_search", "sh");
        phone.waitFor(300);
        phone.tapText("上海市");
        phone.waitFor(300);
        assertEquals(SearchPOIActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_city: 上海市"));
        assertTrue(phone.shows("text1: 外滩"));
    }

    /** Emptying the picker's box hides its matches; Back returns no city and keeps the old one. */
    @Test
    public void pickerBackKeepsCity() {
        openSearch("13000000231");
        phone.tapText("北京市");
        phone.type("et_search", "sh");
        phone.type("et_search", "");
        assertEquals(View.GONE, phone.top().findViewById(com.dorrivan.lws.R.id.lv_search_city).getVisibility());
        phone.tap("lin_back");
        assertTrue(phone.shows("tv_city: 北京市"));
    }
}
