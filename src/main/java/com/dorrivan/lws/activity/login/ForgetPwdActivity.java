/*
 * Runs the forgotten-password screen, which resets a password using a phone number and an SMS
 * code. initViews fills in the saved phone number, creates the 60-second resend timer, attaches
 * the focus and password listeners, and sets the presenter. The code button sends the SMS request
 * and starts the timer. The next button checks the input, hashes the password and passes a
 * ForgetPwdBean to the presenter. The presenter reports back through onSmsCodeSent and
 * onPasswordReset, and the second of these closes the screen.
 */
package com.dorrivan.lws.activity.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.presenter.ForgetPwdPresenter;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.ui.contract.StatusView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.ForgetPwdBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements StatusView {

    @BindView(R.id.et_password)
    public EditText edtPwd;

    @BindView(R.id.et_volicode)
    public EditText edtVoliCode;

    @BindView(R.id.et_phone)
    public EditText etPhone;

    @BindView(R.id.vw_volide)
    public View vwVolide;

    @BindView(R.id.vw_phone)
    public View vwPhone;

    @BindView(R.id.vw_pwd)
    public View vwPwd;

    @BindView(R.id.iv_volide)
    public ImageView imgVolide;

    @BindView(R.id.iv_pwd)
    public ImageView ivPwd;

    @BindView(R.id.iv_phone)
    public ImageView ivPhone;

    @BindView(R.id.reveal_pwd_iv)
    public ImageView ivRevealPwd;
    /**
     * Records what togglePasswordVisibility last applied; it starts false, so the first toggle
     * reveals the password.
     */
    public boolean passwordRevealed = false;

    /**
     * Holds the phone number read from preferences in initViews, then the phone field's text as
     * read on each code request or submit.
     */
    public String phone;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;

    /**
     * Built once in initViews; tv_get_code clicks call start() on it without a null check, so it
     * must exist before the screen accepts clicks.
     */
    public CountDownTimer countDownTimer;
    /**
     * Typing filter for pwdWatcher; matches() needs the whole text to be 0 to 16 letters or
     * digits, so an empty field passes, while a symbol or a 17th character fails.
     */
    public String pwdRegex = "[0-9a-zA-Z]{0,16}";
    /**
     * Submit rule: 0 to 16 letters or digits that are neither all digits nor all letters. "abc123"
     * matches, while "123456" and "abcdef" fail; the empty string also matches, because neither
     * lookahead can match zero characters.
     */
    public String mixedPwdPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{0,16}$";

    public TextWatcher pwdWatcher = new TextWatcher() {
        // Text before the current edit, kept so a rejected change can be rolled back.
        public String previousText;
        //该函数在编辑框内容发生变化前被调用，s为内容变化前的字符串，
        // start为开始发生变化的字符的索引，count为该字符将要被删除的个数，after为该字符将要被添加的个数
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }
        //该函数在编辑框内容发生变化时被调用，内容不符合规则时恢复为变化前的内容
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Pattern tranPattern = Pattern.compile(pwdRegex);
            Matcher matcher = tranPattern.matcher(s.toString());
            // The watcher is detached before setText so the restore doesn't re-enter this method,
            // then attached again. Typing '#' after "ab1" restores "ab1" with the cursor at 3.
            if (!matcher.matches()) {
                ToastUtil.showToast(ForgetPwdActivity.this,"密码只能是数字或字母",1000);
                edtPwd.removeTextChangedListener(pwdWatcher);
                edtPwd.setText(previousText);
                edtPwd.setSelection(previousText.length());
                edtPwd.addTextChangedListener(pwdWatcher);
            }
        }

        //该函数在编辑框内容发生变化后被调用，s为实际的最新的内容
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    private void initCountDownTimer() {

        // Runs 60 s in 1 s ticks; integer division shows whole seconds, so 42500 ms remaining
        // displays "42s后重新获取".
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millis) {
                tvGetCode.setText(millis/1000+"s后重新获取");
            }

            @Override
            public void onFinish() {
                // Restores a label containing 验证码, which is what lets onClick send a new request.
                tvGetCode.setText("获取验证码");
            }
        };
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy so no later tick writes to tvGetCode.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initListeners() {

        // While each input has focus, its icon and underline view are marked selected.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               ivPhone.setSelected(hasFocus);
               vwPhone.setSelected(hasFocus);
            }
        });

        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivPwd.setSelected(hasFocus);
                vwPwd.setSelected(hasFocus);
            }
        });
        // The only place pwdWatcher is attached; its rollback detaches and reattaches it.
        edtPwd.addTextChangedListener(pwdWatcher);

        edtVoliCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               imgVolide.setSelected(hasFocus);
               vwVolide.setSelected(hasFocus);
            }
        });

    }

    @Override
    public void initViews() {
        phone=SpUtils.getString(this,"phone");
        etPhone.setText(phone);
        StatusBarUtils.setStatusBar(this,false, true,-1);
        // The timer must exist before tv_get_code can be clicked.
        initCountDownTimer();
        initListeners();
        setPresenter(new ForgetPwdPresenter(this));
    }

    @Override
    public void onStart(ApiResult result) {

    }

    @Override
    public void onSmsCodeSent(ApiResult result) {
        ToastUtil.showMessage(this, "验证码获取成功",1000);
    }

    @Override
    public void onPasswordReset(ApiResult result) {
        ToastUtil.showMessage(this, "密码找回成功",1000);
        // After a successful reset, calls AppUtils.openLogout and then closes this screen.
        AppUtils.openLogout(this);
        finish();

    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_get_code, R.id.reveal_pwd_iv})
    public void onClick(View view) {
        // ClickThrottle drops rapid repeat clicks before any branch runs.
        if (ClickThrottle.isRapidClick()) return;
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.reveal_pwd_iv:
                togglePasswordVisibility();
                break;
            case R.id.tv_next:
                attemptResetPassword();
                break;
            case R.id.tv_get_code:
                String text = tvGetCode.getText().toString();
                // During the countdown the label reads "Ns后重新获取", which lacks 验证码, so clicks then
                // do nothing.
                if (text.contains("验证码")){
                    phone = etPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        presenter.sendSmsCode(phone, 1);
                        // The timer starts as soon as the request is sent, not when onSmsCodeSent
                        // reports success.
                        countDownTimer.start();
                    }else {
                        ToastUtil.showMessage(this,"请先输入手机号",1000);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void togglePasswordVisibility() {
        if (!passwordRevealed) {
            edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivRevealPwd.setImageResource(R.mipmap.icon_pwd_see);
        } else {
            edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivRevealPwd.setImageResource(R.mipmap.icon_pwd_unsee);
        }
        // Moves the cursor to the end after the display changes, then flips the flag so the next
        // call takes the other branch.
        edtPwd.setSelection(edtPwd.getText().length());
        passwordRevealed = !passwordRevealed;
    }

    private void attemptResetPassword() {

        // Checks run in this order: pattern, phone, code, empty password, length. The first
        // failure shows a toast and returns without sending a request.
        String password = edtPwd.getText().toString().trim();
        Pattern pattern = Pattern.compile(mixedPwdPattern);
        Matcher matcher = pattern.matcher(password);
        // An empty password matches this pattern, so the emptiness check below is what rejects it.
        if (!matcher.matches()){
            ToastUtil.showMessage(ForgetPwdActivity.this,"密码必须是数字和字母组合",1000);
            return;
        }
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this,"手机号不能为空",1000);
            return;
        }

        // Unlike the phone and password, the code is sent without trimming.
        String code = edtVoliCode.getText().toString();
        if (TextUtils.isEmpty(code)){
            ToastUtil.showMessage(this,"验证码不能为空",1000);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showMessage(this,"密码不能为空",1000);
            return;
        }
        // Together with the pattern's limit of 16, an accepted password has 6 to 16 characters and
        // mixes letters and digits.
        if (password.length() < 6) {
            ToastUtil.showMessage(this,"密码至少6位",1000);
            return;
        }
        // h1 = md5(password + suffix), h2 = md5(h1 + suffix), h3 = md5(h2 + suffix), sent value =
        // md5(h3). It must stay identical to LoginActivity.attemptPasswordLogin, or a reset
        // password would hash differently at login.
        String pwd=password+"<password-salt>";
        String finalPwd=CommonUtils.md5(CommonUtils.md5(CommonUtils.md5(CommonUtils.md5(pwd)+"<password-salt>")+"<password-salt>"));
        ForgetPwdBean bean=new ForgetPwdBean();
        bean.setPhone(phone);
        bean.setNewPassword(finalPwd);
        bean.setCode(code);

        presenter.resetPassword(bean);
    }
    
}
