package com.ralrilor.noxnotificationforu3d.tipactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.noxnotificationforu3d.R;
import com.ralrilor.noxnotificationforu3d.utils.ClockTipArgsProvider;
import com.ralrilor.noxnotificationforu3d.utils.LaunchUtils;

public abstract class CommonTipActivity extends BaseTipActivity {
    public static final String NOTIFY_ID = "notify_id";
    protected int mNotifyId;

    protected Bundle mArgs;

    @Override
    public int rootView() {
        return R.layout.activity_double_reward_tip;
    }

    @Override
    protected void initVariable() {
        // A missing extra gives -1, which maps to no tip type, so the join URI is null and
        // ClockTipActivity leaves the layout as it is.
        mNotifyId = getIntent().getIntExtra(NOTIFY_ID, -1);
    }

    @Override
    public void initListener() {
        ImageView ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(v -> finish());

        TextView tvJoin = findViewById(R.id.tv_join);
        tvJoin.setOnClickListener(v -> {
            Intent launchIntent = LaunchUtils.getLaunchIntent();
            launchIntent.setData(ClockTipArgsProvider.getArgsByNotifyId(mNotifyId));
            Bundle args = getArgs();
            if (args != null) {
                launchIntent.putExtras(args);
            }
            startActivity(launchIntent);
            // Finishing after startActivity means the tip does not remain open once the app is
            // launched.
            finish();
        });
    }

    private Bundle getArgs() {
        return mArgs;
    }

    @Override
    public int gravity() {
        return Gravity.TOP;
    }

    @Override
    public abstract void initData();
}
