package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c.b.a.b_2;
import c.b.a.p.r.d.e0;
import c.b.a.t.h_2;
import app.util.AppConstants;
import app.util.CommonUtils;
import app.util.SpUtils;

import com.dorrivan.lws.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述：二维码
 */
public class InviteQrDialog extends Dialog {

    public TextView nameText;
    public ImageView avatarImage;
    public CircleImageView qrImage;

    public h_2 requestOptions;

    public Context context;

    public InviteQrDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    private void bindViews() {
        nameText = findViewById(R.id.tv_name);
        avatarImage = findViewById(R.id.iv_hread);
        qrImage = findViewById(R.id.iv_qr_code);
        // The QR encodes AppConstants.INVITE_URL followed by the stored "inviteCode" value, drawn
        // at 800×800 px, black on white.
        String uuid = SpUtils.getString(context, "inviteCode");
        h_2 options = new h_2()
                .z(R.mipmap.icon_default);
        // Set here, so loadAvatar must run after show().
        requestOptions = h_2.V0(new e0(20));
        // A circular crop would cut off the code's corners, so it is drawn square.
        qrImage.setDisableCircularTransformation(true);
        Bitmap bitmap = CommonUtils.createQrBitmap(
                AppConstants.INVITE_URL + uuid, 800, 800, "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE
        );
        qrImage.setImageBitmap(bitmap);
    }

    /**
     * Call after show(); nameText is bound in onCreate.
     */
    public InviteQrDialog setName(String name) {
        nameText.setText(name);
        return this;
    }

    public InviteQrDialog loadAvatar(String url) {
        b_2.D(context).r(url).a(requestOptions).l1(avatarImage);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_qr_code);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bindViews();
    }
}
