package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConstants;
import app.util.CommonUtils;
import app.util.SpUtils;

import backend.Money;
import backend.Operator;
import backend.Side;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.activity.login.LoginActivity;
import com.dorrivan.lws.activity.recruit.SendRecruitActivity;
import com.dorrivan.lws.activity.skill.SkillManageActivity;
import com.dorrivan.lws.model.ActivityBannerModel;

import java.util.List;

import org.junit.Test;

/** C. Home and map. */
public class HomeJobsTest extends JobTest {

    /** The home page lists the server's skill categories and recruitment kinds; a kind opens its form, a category the order tab. */
    @Test
    public void homeOpensRecruitmentAndOrderTab() {
        signIn("13000000101");
        startApp();
        assertTrue(phone.shows("家政保洁"));
        phone.tapText("临时工");
        assertEquals(SendRecruitActivity.class, phone.top().getClass());
        assertEquals(1, phone.top().getIntent().getIntExtra("typeId", 0));
        phone.waitFor(200); // its loading dialog gone, back closes the form
        phone.back();
        phone.waitFor(200);
        phone.tapText("家政保洁");
        assertEquals(2, ((MainActivity) phone.top()).viewPagerContain.getCurrentItem());
    }

    /** With no activity banner on the server the home page still shows its categories, and no error. */
    @Test
    public void homeShowsWithoutActivityBanners() {
        List<ActivityBannerModel> banners = Operator.withdrawBanners(1);
        try {
            signIn("13000000101");
            startApp();
            assertTrue(phone.shows("家政保洁"));
            assertEquals(MainActivity.class, phone.top().getClass());
            assertFalse(phone.toasts().toString(), phone.toasts().stream().anyMatch(t -> t.contains("Exception")));
        } finally {
            Operator.restoreBanners(banners);
        }
    }

    /** A recruitment kind tapped while logged out asks for a login and opens nothing else. */
    @Test
    public void loggedOutKindAsksLogin() {
        startApp();
        phone.tapText("临时工");
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.back();
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    /** A fix in another city than the stored one offers to switch; switching shows and keeps it. */
    @Test
    public void otherCityOffersSwitch() {
        SpUtils.putString(context, "current_city", "上海市");
        AppConstants.cityName = null;
        startApp();
        assertTrue(phone.shows("定位显示你在\"北京市\""));
        phone.tap("tv_sure");
        assertEquals("北京市", text("tv_locate"));
        assertEquals("北京市", SpUtils.getString(context, "current_city"));
    }

    /** Cancelling keeps the old city and asks no more that day, though fixes go on. */
    @Test
    public void cancelledSwitchIsNotAskedAgainToday() {
        SpUtils.putString(context, "current_city", "上海市");
        AppConstants.cityName = null;
        startApp();
        phone.tap("tv_cancel");
        assertEquals(CommonUtils.getCurrentDate(), SpUtils.getString(context, "date_for_city"));
        phone.waitFor(10500);
        assertFalse(phone.shows("定位显示你在"));
        assertEquals("上海市", text("tv_locate"));
    }

    /** A verified user claims the registration reward from the gift icon and sees its amount. */
    @Test
    public void giftClaimsRegistrationReward() {
        Money.verified("13000000111");
        signIn("13000000111");
        startApp();
        phone.tap("rel_mine");
        phone.waitFor(1000);
        phone.tap("rel_home");
        phone.tap("iv_gift");
        phone.tap("btn_receiver");
        assertTrue(phone.waitUntil(2000, () -> phone.shows("tv_reward: 8.8")));
    }

    /** The claim needs real-name verification first, and the server refuses a second claim. */
    @Test
    public void rewardNeedsVerificationAndIsClaimedOnce() {
        String user = "13000000121";
        signIn(user);
        startApp();
        phone.tap("iv_gift");
        phone.tap("btn_receiver");
        assertTrue(phone.shows("您还没有实名认证"));
        phone.tap("tv_cancel");
        Money.verified(user);
        new Side(user).call("GET activity/register", null);
        phone.tap("rel_mine");
        phone.waitFor(1000);
        phone.tap("rel_home");
        phone.tap("iv_gift");
        phone.tap("btn_receiver");
        assertTrue(phone.waitUntil(2000, () -> phone.shows("您已领取过该奖励")));
    }

    /**
     * A long press on a home skill category lists its sub-skills; the one picked is added
     * ("添加成功") and skill management opens.
     */
    @Test
    public void addSkillFromHomeDialog() {
        signIn("13600000104");
        startApp();
        RecyclerView tiles = (RecyclerView) phone.find("rcy_skill");
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if ("家政保洁".contentEquals(((TextView) tiles.getChildAt(i).findViewById(R.id.tv_child_name)).getText())) {
                tiles.getChildAt(i).performLongClick();
            }
        }
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_name: 擦玻璃")));
        phone.tapText("擦玻璃");
        assertTrue(toasted("添加成功"));
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof SkillManageActivity));
        assertTrue(new Side("13600000104").call("GET user/skill/list", null).contains("\"id\":102"));
    }
}
