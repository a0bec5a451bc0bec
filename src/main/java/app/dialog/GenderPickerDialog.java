/*
 * Bottom-anchored single-wheel dialog for choosing a gender filter, which reports the choice as an
 * integer code. onCreate sets up the window, then initViews fills the item list and the wheel, and
 * bindListeners wires the two buttons. onClick maps the wheel's current text to a code and closes
 * the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.AutoRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GenderPickerDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public AutoRecyclerView genderList;
    public TextView titleView;
    public TextView sureButton,cancelButton;

    public List<String> genderItems;

    public GenderPickerDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_auto_array);

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        initViews();
        bindListeners();

    }

    /**
     * Reuses and clears any existing list, so repeated calls never duplicate entries; 不限 comes
     * first and is therefore the wheel's first entry.
     */
    private void initItems(){
        if(genderItems == null) genderItems = new ArrayList<>();
        genderItems.clear();
        genderItems.add("不限");
        genderItems.add("女");
        genderItems.add("男");
    }
    /**
     * initItems runs first so that genderItems is filled before it is handed to the wheel.
     */
    private void initViews() {
        initItems();
        sureButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        genderList = findViewById(R.id.rcy_left);

        titleView.setText("选择性别");

        genderList.setItemsAndLayout(genderItems);
    }

    private void bindListeners() {
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    public OnGenderSelectedListener listener;
    public void setOnGenderSelectedListener(OnGenderSelectedListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_sure){
            // Text that matches neither 女 nor 男, including null, keeps the default code 2.
            String sex = genderList.getTextStr();
            // 0 女, 1 男, 2 不限
            int gender = 2;
            if(sex != null){
                if(sex.equals("女"))
                    gender = 0;
                else if(sex.equals("男"))
                    gender = 1;
            }
            // Called without a null check, so setOnGenderSelectedListener must be called before
            // confirm is pressed.
            listener.onSelected(gender);
        }
        // Both buttons close the dialog; cancel reports nothing.
        dismiss();
    }


    public interface OnGenderSelectedListener{
        void onSelected(int gender);
    }
}
