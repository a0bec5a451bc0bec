package app.util;

import android.content.Context;
import android.content.Intent;

import com.dorrivan.lws.activity.login.LoginActivity;
import com.dorrivan.lws.activity.login.RegisterStepOneActivity;

/**
 * Opens the login and registration screens from the login gates.
 */
public class UserManager {

    private static UserManager instance;

    /**
     * The main screen, used when a gate has no context of its own.
     */
    private Context context;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void attach(Context context) {
        this.context = context;
    }

    public void openLogin(Context context) {
        Context from = context != null ? context : this.context;
        from.startActivity(new Intent(from, LoginActivity.class));
    }

    /**
     * Registration by phone, the flow that the login screen's "注册" opens (type 7).
     */
    public void openRegister(Context context) {
        Context from = context != null ? context : this.context;
        from.startActivity(new Intent(from, RegisterStepOneActivity.class).putExtra("type", 7));
    }
}
