package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrivan.lws.activity.GuideActivity;
import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.activity.WelComeActivity;

import org.junit.Test;

/** A. Start and guide. */
public class StartJobsTest extends JobTest {

    /** A1: the splash shows its text, then routes a first run to the guide after 3 s. */
    @Test
    public void splashRoutesFirstRunToGuide() {
        phone.boot();
        assertEquals(WelComeActivity.class, phone.top().getClass());
        assertTrue(phone.shows("一键发布，找师傅"));
        phone.waitFor(3100);
        assertEquals(GuideActivity.class, phone.top().getClass());
    }

    /** A1: a returning user on the same version goes straight to the main screen. */
    @Test
    public void splashRoutesReturningUserToMain() {
        startApp();
        assertEquals(MainActivity.class, phone.top().getClass());
    }
}
