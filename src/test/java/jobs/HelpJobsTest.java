package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import backend.Operator;

import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.activity.HelpActivity;
import com.dorrivan.lws.activity.setting.AnswerActivity;
import com.dorrivan.lws.model.QuesAnswerModel;

import java.util.List;

import org.junit.Test;

/** L. Help, customer service and in-app web pages. */
public class HelpJobsTest extends JobTest {

    /** Main → Mine → 帮助: the FAQ. */
    private void openHelp(String phoneNo) {
        signIn(phoneNo);
        startApp();
        phone.tap("rel_mine");
        phone.tap("rey_help");
        phone.waitFor(500);
    }

    /** Types the words in the search box and taps its search icon (the box's right end). */
    private void searchFor(String words) {
        phone.type("et_search", words);
        phone.waitFor(100);
        View search = phone.find("et_search");
        search.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                search.getWidth() - 2, search.getHeight() / 2f, 0));
        phone.waitFor(500);
    }

    /** The FAQ lists the server's questions; a question opens its answer. */
    @Test
    public void questionOpensAnswer() {
        openHelp("13000000301");
        phone.tapText("如何开始接单？");
        phone.waitFor(500);
        assertEquals(AnswerActivity.class, phone.top().getClass());
        assertTrue(phone.shows("完成实名认证并开启技能后，在接单页面右滑开始接单。"));
    }

    /** The search icon narrows the list, an emptied box brings it all back, the end row opens nothing. */
    @Test
    public void searchNarrowsAndEmptyBoxRestores() {
        openHelp("13000000311");
        searchFor("充值");
        assertTrue(phone.shows("如何充值和提现？"));
        assertFalse(phone.shows("如何发布订单？"));
        phone.type("et_search", "");
        phone.waitFor(500);
        assertTrue(phone.shows("如何发布订单？"));
        phone.tapText("没有更多了");
        assertEquals(HelpActivity.class, phone.top().getClass());
    }

    /** Scrolling to the end loads the next page once, however often it is scrolled; a search then replaces the list. */
    @Test
    public void scrollLoadsNextPageOnceAndSearchReplacesIt() {
        List<QuesAnswerModel> added = Operator.addQuestions(20);
        try {
            openHelp("13000000331");
            HelpActivity help = (HelpActivity) phone.top();
            assertEquals(21, help.questions.size()); // a page of 20 and the end row
            for (int i = 0; i < 3; i++) { // the finger goes on before the next page comes
                help.rcyQuestion.scrollBy(0, -50);
                help.rcyQuestion.scrollBy(0, 10_000);
            }
            phone.waitFor(500);
            assertEquals(26, help.questions.size());
            searchFor("充值");
            assertEquals(2, help.questions.size());
            assertTrue(phone.shows("如何充值和提现？"));
        } finally {
            Operator.removeQuestions(added);
        }
    }

    /** The hotline opens the dialer with its number, online service the browser at the chat page. */
    @Test
    public void hotlineDialsAndOnlineServiceBrowses() {
        openHelp("13000000321");
        phone.tap("rey_hotline");
        assertTrue(phone.screen().contains("outside: tel:4001234567#Intent;action=android.intent.action.DIAL"));
        phone.waitFor(2500);
        phone.tap("rey_customer");
        assertTrue(phone.screen().contains("outside: https://tb.53kf.com/code/client/"));
    }

    /** An agreement link opens the web page with its title; payment links leave for the browser, others stay. */
    @Test
    public void agreementOpensWebPage() throws InterruptedException {
        startApp();
        phone.tapText("临时工");
        Thread.sleep(1000); // the login screen takes no tap within 1 s (real time) of the last one
        phone.tap("tv_agreement");
        assertEquals(H5Activity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_title: 用户使用协议"));
        WebView web = ((H5Activity) phone.top()).webView;
        assertEquals("https://www.app-host.example/appinside/html/useragreet.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.app-host.example/a.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mapi.alipay.com/pay?x=1"));
        phone.settle();
        assertTrue(phone.screen().contains("outside: https://mapi.alipay.com/pay?x=1"));
    }
}
