/*
 * Shows a bottom-anchored, single-column picker that lists the names of the orders passed to the
 * constructor and returns the picked index and name. onCreate sets the layout and window, runs
 * initViews (which builds the name list first) and then binds the buttons. Confirm calls the
 * listener if there is picked text and then closes the dialog; cancel only closes it.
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
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.widget.AutoRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderPickDialog extends Dialog implements View.OnClickListener
{
    public TextView      sureButton;
    public TextView      cancelButton;
    public AutoRecyclerView list;
    public TextView      titleView;
    public Context context;
    public OnItemSelectListener listener;
    public List<String> items;
    public List<GeneralOrderModel> orders;

    public OrderPickDialog(@NonNull Context context, List<GeneralOrderModel> orders)
    {
        super(context, R.style.normal_dialog);
        this.context = context;
        this.orders = orders;
    }

    private void initViews()
    {
        // Runs before setItemsAndLayout, so the names exist when the list is filled.
        loadItems();
        sureButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        list = findViewById(R.id.rcy_left);

        titleView.setText("急聘");

        list.setItemsAndLayout(items);
    }

    /**
     * Clears and rebuilds the names on each call, one name per order and in the same order, so an
     * index into items is also an index into orders. Null or empty orders produce an empty list.
     */
    private void loadItems(){
        if(items == null)
            items = new ArrayList<>();
        items.clear();
        if(orders != null && orders.size() > 0){
            for(GeneralOrderModel model:orders){
                items.add(model.getName());
            }
        }
    }

    private void bindListeners()
    {
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.tv_sure)
        {
            // When no text is picked, the listener is skipped but the dialog still closes.
            String start = list.getTextStr();
            if (start != null) {
                listener.onItemSelected(list.getPosition(),start);
            }
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.dialog_auto_array);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width (-1) and wrapped height (-2), anchored to the bottom with the menu animation.
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        initViews();
        bindListeners();
    }

    public interface OnItemSelectListener
    {
        void onItemSelected(int start, String name);
    }
}
