/*
 * Settings screen with a single toggle for chat notifications. The toggle starts in the state read
 * through the base activity's preferences helper, and each flip writes the new state straight
 * back, so the screen needs no separate save step.
 */
package ir.ralronix.snaagrin.UI.socket_chat.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.zcw.togglebutton.ToggleButton;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    private ToggleButton toggleBtn;
    private TextView tvTitle;
    private String TAG = "SettingActivity";

    private void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        toggleBtn = findViewById(R.id.toggle_notification);
        Log.d(TAG, "initViews: " + getPreferencesHelper().getChatNotificationOn());
        // The stored state is applied before the listener is attached, so setting it does not
        // write the same value back.
        toggleBtn.setToggleOn(getPreferencesHelper().getChatNotificationOn());
        toggleBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                getPreferencesHelper().setChatNotificationOn(on);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initViews looks up its views in this layout, so it must run after setContentView.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
