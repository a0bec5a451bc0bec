/*
 * Full-screen white dialog that pages through image URLs in a ViewPager and shows a position
 * counter such as 2/5. The URL list passed to the constructor is shared with ImageBrowseAdapter
 * and used for the counter's total. onCreate builds the window, initViews sizes the root and
 * installs the adapter, and bindListeners keeps the counter in step and lets the back area close
 * the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.ImageBrowseAdapter;

import java.util.List;

public class ImageBrowseDialog extends Dialog {


    public FrameLayout rootLayout;
    public TextView displayText;
    public LinearLayout backButton;
    public  ViewPager viewPager;

    public ImageBrowseAdapter adapter;

    public Context context;
    public List<String> imageUrls;

    public ImageBrowseDialog(@NonNull Context context, int themeResId,List<String> imageUrls) {
        super(context, themeResId);
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_imge_browse);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initViews();
        bindListeners();
    }

    private void initViews(){
        viewPager = findViewById(R.id.view_page);
        backButton = findViewById(R.id.lin_back);
        displayText = findViewById(R.id.tv_display);

        rootLayout = findViewById(R.id.layout_root);
        ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();

        // The root is sized to the screen dimensions reported by AppUtils, on top of the window's
        // MATCH_PARENT layout.
        rootParams.width = AppUtils.getScreenWidth(context);
        rootParams.height = AppUtils.getScreenHeight(context);
        rootLayout.setLayoutParams(rootParams);

        // The counter starts at 1 because the pager opens on its first page.
        displayText.setText("1/" + imageUrls.size());
        adapter = new ImageBrowseAdapter(context,imageUrls);
        viewPager.setAdapter(adapter);
    }
    private void bindListeners(){
        backButton.setOnClickListener(v -> dismiss());

        // Only onPageSelected is used; the scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so index 2 of five URLs shows 3/5.
                String text = (i + 1) + "/" + imageUrls.size();
                displayText.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }
}
