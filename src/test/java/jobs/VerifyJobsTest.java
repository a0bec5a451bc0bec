package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.util.SpUtils;

import backend.Accounts;

import com.dorrivan.lws.activity.AuthActivity;
import com.dorrivan.lws.activity.IdentificationActivity;
import com.dorrivan.lws.activity.auth.WorkerAuthActivity;
import com.dorrivan.lws.activity.skill.AddSkillActivityNew;
import com.torsatra.liveness.FailActivity;
import com.torsatra.liveness.LivenessActivity;
import com.torsatra.liveness.LivenessMainActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

/** K. Real-name verification, platform certification and the liveness failure screen. */
public class VerifyJobsTest extends JobTest {

    private static void writePicture(String path) throws IOException {
        try (FileOutputStream file = new FileOutputStream(path)) {
            Bitmap.createBitmap(140, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
    }

    /** Takes an ID card side with the screen's camera (the OCR camera stand-in), crops it and waits for the upload. */
    private void photographIdCard(String side) throws IOException {
        press(side);
        press("tv_take_photo");
        phone.answerWithPicture(); // the phone's crop screen
        assertTrue(toasted("图片上传成功"));
    }

    /** Takes the certification photo with the phone's camera; its crop screen opens. */
    private void photographHead() throws IOException {
        press("iv_head");
        press("tv_take_photo");
        writePicture(((WorkerAuthActivity) phone.top()).photoPath); // the phone's camera takes it
        phone.answerOutside(Activity.RESULT_OK, null);
    }

    /**
     * Mine → 实名认证: name, ID number and both card photos are submitted; the liveness check
     * passes, the server verifies it and issues a new token, and the app moves on to the order flow.
     */
    @Test
    public void realNameVerification() throws IOException {
        signIn("13100001101");
        String token = SpUtils.getString(context, "token");
        startApp();
        phone.tap("rel_mine");
        press("rey_auth");
        press("fry_real_auth");
        assertEquals(IdentificationActivity.class, phone.top().getClass());
        phone.type("et_name", "张三");
        phone.type("et_id_card_num", "11010119900307001X");
        photographIdCard("iv_id_card_front");
        photographIdCard("iv_id_card_back");
        press("tv_send_immediately");
        assertTrue(phone.screen(), phone.waitUntil(3000, () -> phone.top() instanceof LivenessMainActivity));
        phone.tapText("开始检测");
        phone.tapText("通过");
        assertTrue(toasted("认证成功,即将为您跳转到福利社"));
        assertTrue(phone.shows("tv_auth_real: 已认证"));
        assertEquals(1, SpUtils.getInt(context, "isReal"));
        assertNotEquals(token, SpUtils.getString(context, "token"));
        phone.waitFor(2100);
        assertEquals(AddSkillActivityNew.class, phone.top().getClass());
    }

    /** A verified user's entry is shut; the form's name and ID checks; the server wants both card photos. */
    @Test
    public void realNameChecks() {
        signIn("13100001102");
        SpUtils.putInt(context, "isReal", 1);
        phone.open(new Intent(context, AuthActivity.class));
        assertTrue(phone.shows("tv_auth_real: 已认证"));
        assertFalse(phone.find("fry_real_auth").isEnabled());
        phone.open(new Intent(context, IdentificationActivity.class));
        press("tv_send_immediately");
        assertTrue(toasted("请输入姓名"));
        phone.type("et_name", "李四");
        press("tv_send_immediately");
        assertTrue(toasted("请输入身份证号"));
        phone.type("et_id_card_num", "1101011990030700Y");
        press("tv_send_immediately");
        assertTrue(toasted("输入的身份证号有误!"));
        phone.type("et_id_card_num", "110101199003070011");
        press("tv_send_immediately");
        assertTrue(toasted("请上传身份证照片"));
    }

    /**
     * Platform certification (its entry on the auth screen is hidden): an uploaded photo (a
     * cancelled crop gives none) and the start month are required and submitted; opened again, the
     * screen shows the approval.
     */
    @Test
    public void workerCertification() throws IOException {
        Accounts.worker("13100001201", 1001);
        signIn("13100001201");
        phone.open(new Intent(context, AuthActivity.class));
        assertFalse(phone.shows("fry_work_auth"));
        phone.open(new Intent(context, WorkerAuthActivity.class));
        press("tv_submit");
        assertTrue(toasted("请上传照片"));
        photographHead();
        phone.answerOutside(Activity.RESULT_CANCELED, null); // the crop screen is left: nothing uploaded
        press("tv_submit");
        assertTrue(toasted("请上传照片"));
        photographHead();
        phone.answerWithPicture(); // the phone's crop screen
        assertTrue(toasted("图片上传成功"));
        press("tv_submit");
        assertTrue(toasted("请选择入行时间"));
        press("tv_start_time");
        press("tv_sure");
        assertTrue(phone.shows("tv_start_time: 19"));
        press("tv_submit");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("提交成功,等待审批")));
        phone.back();
        phone.back();
        phone.open(new Intent(context, WorkerAuthActivity.class));
        assertTrue(phone.waitUntil(3000, () -> phone.shows("审核已通过")));
        assertEquals(1, SpUtils.getInt(context, "isWorkAuth"));
    }

    /**
     * A failed check shows its reason; retry runs the same check again, and return goes back
     * to the liveness start screen.
     */
    @Test
    public void livenessFailure() {
        Bundle request = new Bundle();
        request.putString("actions", "眨眼,张嘴");
        request.putString("actionsNum", "2");
        request.putString("bizData", "{\"requestOrderNo\":\"RN1\"}");
        phone.open(new Intent(context, LivenessMainActivity.class).putExtra("liveness", request));
        phone.tapText("开始检测");
        phone.tapText("未通过");
        assertEquals(FailActivity.class, phone.top().getClass());
        assertTrue(phone.shows("rezion_tv: 未通过活体检测，请本人真实操作"));
        phone.tap("btn_again");
        assertEquals(LivenessActivity.class, phone.top().getClass());
        assertTrue(phone.shows("眨眼,张嘴"));
        phone.tapText("未通过");
        phone.tap("btn_return");
        assertEquals(LivenessMainActivity.class, phone.top().getClass());
    }

    /** Code 1016 (camera or storage not allowed) offers no retry and shows the SDK's message. */
    @Test
    public void livenessPermissionFailure() {
        Bundle result = new Bundle();
        result.putString("code", "1016");
        result.putString("msg", "请允许使用相机");
        phone.open(new Intent(context, FailActivity.class).putExtra("result", result));
        assertTrue(phone.shows("tv_result: 相机、存储授权"));
        assertTrue(phone.shows("rezion_tv: 请允许使用相机"));
        assertFalse(phone.shows("btn_again"));
    }
}
