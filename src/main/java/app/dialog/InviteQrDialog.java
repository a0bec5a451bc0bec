/*
 * Shows a dialog with a QR code for an invite link, a name label and a rounded avatar. The
 * constructor only keeps the context. The views, the Glide options and the QR bitmap are all built
 * in onCreate, which Dialog runs on the first show(). So setName and loadAvatar must be called
 * after show(), or the fields they use are still null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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

    public RequestOptions requestOptions;

    public Context context;

    public InviteQrDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    private void bindViews() {
        nameText = findViewById(R.id.tv_name);
        avatarImage = findViewById(R.id.iv_hread);
        qrImage = findViewById(R.id.iv_qr_code);
        // The QR encodes AppConstants.REGISTER_URL followed by the stored "inviteCode" value, drawn
        // at 800×800 px, black on white.
        String uuid = SpUtils.getString(context, "inviteCode");
        // The placeholder shows while the avatar loads, and the transform rounds its corners with
        // a 20 px radius. The result is kept in requestOptions for loadAvatar to reuse.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_default);
        requestOptions = options.transform(new RoundedCorners(20));
        // Turns off CircleImageView's circular cropping so the square QR bitmap is drawn whole
        // instead of cut to a circle.
        qrImage.setDisableCircularTransformation(true);
        Bitmap bitmap = CommonUtils.createQrCode(
                AppConstants.REGISTER_URL + uuid, 800, 800, "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE
        );
        qrImage.setImageBitmap(bitmap);
    }

    public InviteQrDialog setName(String name) {
        nameText.setText(name);
        return this;
    }

    public InviteQrDialog loadAvatar(String url) {
        // Uses requestOptions from bindViews, so onCreate must already have run; the chained
        // return lets it follow setName in one expression.
        Glide.with(context).load(url).apply(requestOptions).into(avatarImage);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_qr_code);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bindViews();
    }
}
