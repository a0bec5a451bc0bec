/*
 * Consent dialog with a description, a bold notice whose two bracketed titles are tappable links
 * to the user agreement and privacy policy pages, and agree and cancel buttons. onCreate runs on
 * the first show(). It binds the views, bolds the title, builds the rich text and then attaches
 * the listeners. initPrivacyText has to follow the findViewById calls and the creation of
 * linkSpan, because it writes to both. The caller learns the user's choice through
 * PrivacyCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;
import com.dorrivan.lws.utils.URLSpanNoUnderline;

/**
 * 描述：隐私弹窗
 */
public class PrivacyDialog extends Dialog {

    public Context context;
    public TextView cancelText;
    public TextView ensureText;
    public TextView privacyText;
    public TextView descText;
    public URLSpanNoUnderline linkSpan;
    public PrivacyCallback callback;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    private void initPrivacyText() {
        StringBuffer descStr = new StringBuffer();
        descStr.append("\t\t感谢您使劳务伞服务，为");
        descStr.append("了提供更好的服务，我们可能会对您的");
        descStr.append("个人信息进行收集、使用,共享和保护");
        descStr.append("。为了您更好地了解我们对您的信息使");
        descStr.append("用和保护，请您在使用前，务必仔细阅");
        descStr.append("读《用户协议》和《隐私政策》。");
        descText.setText(descStr.toString());

        // Span offsets count characters in this literal. The two tabs are 0 and 1, 如您同意 is 2–5 and
        // 《 is 6, so [7,11) covers the four characters of 用户协议. After 》、《 at 11–13, [14,18) covers
        // 隐私政策. Any change to the text means recomputing these offsets.
        SpannableString privacyStr = new SpannableString(
                "\t\t如您同意《用户协议》、《隐私政策》,请点击\"同意\"我们的产品和服务。"
        );
        privacyStr.setSpan(new URLSpan("https://www.app.example/appinside/html/useragreet.html"), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyStr.setSpan(new URLSpan("https://www.app.example/appinside/html/privacy.html"), 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold runs from 0 to the full length, so it overlays both link spans as well as the plain
        // text.
        privacyStr.setSpan(new StyleSpan(Typeface.BOLD), 0, privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(privacyStr);
        // Without LinkMovementMethod the URLSpans would still be drawn, but taps would not open
        // them.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        linkSpan.applyTo(privacyText);
    }

    private void bindListeners() {
        // Both buttons report through onButtonClick with the tapped view, so the receiver tells them
        // apart by identity; both always dismiss.
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onButtonClick(ensureText);
                }
                dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onButtonClick(cancelText);
                }
                dismiss();
            }
        });
    }

    public PrivacyDialog setCallback(PrivacyCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_privacy);
        linkSpan = new URLSpanNoUnderline("");
        cancelText = findViewById(R.id.cancel_tv);
        ensureText = findViewById(R.id.ensure_tv);
        descText = findViewById(R.id.tv_desc);
        privacyText = findViewById(R.id.tv_privacy);
        TextView titleText = findViewById(R.id.tv_desc_title);
        // Fake bold thickens the stroke through the paint, so no bold typeface is needed.
        titleText.getPaint().setFakeBoldText(true);
        initPrivacyText();//处理富文本
        bindListeners();
    }

    public interface PrivacyCallback {
        void onButtonClick(View view);
    }
}
