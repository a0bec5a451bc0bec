/*
 * Filter dropdown anchored to the top-right corner. It lists options from a string array and
 * reports the tapped option through SieveCallback. The constructor stores the context and loads
 * the option array for the given OrderKind. onCreate runs on the first show(). It places the
 * window, creates a SieveAdapter over that array and wires the item click.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import app.adapter.SieveAdapter;
import app.util.AppUtils;
import app.util.OrderKind;

import com.dorrivan.lws.R;

/**
 * 描述：筛选弹窗
 */
public class SieveDialog extends Dialog {

    public Context context;
    public ListView sieveList;
    public SieveCallback callback;
    public SieveAdapter adapter;
    public String[] sieveItems;

    public SieveDialog(@NonNull Context context, OrderKind orderKind) {
        super(context, R.style.normal_dialog);
        // Must come before loadSieveItems, which reads resources through this field.
        this.context = context;
        loadSieveItems(orderKind);
    }

    private void loadSieveItems(OrderKind orderKind) {
        // Only USER_ORDER loads an array. Any other kind leaves sieveItems null when it reaches
        // the adapter.
        switch (orderKind) {
            case USER_ORDER:
                sieveItems = context.getResources().getStringArray(R.array.user_order_sieve);
                break;
            default:
                break;
        }
    }

    private void bindViews() {
        sieveList = findViewById(R.id.lv_sieve);
        adapter = new SieveAdapter(context, sieveItems);
        sieveList.setAdapter(adapter);
    }

    private void bindListeners() {
        sieveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Reports the row index times ten, so the third row (index 2) sends 20. callback
                // is not null-checked, so it must be set before the list can be tapped.
                callback.onSelect(index * 10);
                dismiss();
            }
        });
    }

    public void setCallback(SieveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_sieve);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With TOP|RIGHT gravity, x and y are insets from the right and top edges: 5 dp in from
        // the right and 40 dp down from the top.
        attributes.x = AppUtils.dpToPx(context, 5);
        attributes.y = AppUtils.dpToPx(context, 40);
        // RGBA_8888 gives the window a pixel format with an alpha channel.
        attributes.format = PixelFormat.RGBA_8888;
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialog_right_in_out);
        bindViews();
        bindListeners();
    }

    public interface SieveCallback {
        void onSelect(int sieve);
    }

}
