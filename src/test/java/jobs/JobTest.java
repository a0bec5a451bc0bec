package jobs;

import android.content.Context;

import app.util.AppUtils;
import app.util.SpUtils;

import backend.Accounts;
import backend.BackendServer;

import com.dorrivan.lws.MyApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Phone;

/**
 * Base of the job tests: the backend stand-in on this machine, a fresh app process (fresh
 * preferences, the splash not yet shown) and the phone that drives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {

    protected Phone phone;
    protected Context context;

    @Before
    public void freshProcess() {
        BackendServer.startForApp();
        MyApplication.isStarted = false;
        phone = new Phone();
        context = phone.app();
    }

    /** Starts the app from its launcher as a returning user does: past the first-run guide. */
    protected void startApp() {
        SpUtils.putString(context, "isFirst", "YES");
        SpUtils.putInt(context, "version", AppUtils.getVersionCode(context));
        phone.boot();
        phone.waitFor(3500);
    }

    /** Leaves the user with this phone signed in, as an earlier login does: its token stored. */
    protected void signIn(String phoneNo) {
        SpUtils.putString(context, "token", Accounts.token(phoneNo));
    }
}
