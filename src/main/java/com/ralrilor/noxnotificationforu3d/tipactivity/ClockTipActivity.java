/*
 * Fills the shared tip layout with the icon, title, description and button text chosen for the
 * notification id. When the id has no tip type, the array is null and the layout keeps its
 * defaults.
 */
package com.ralrilor.noxnotificationforu3d.tipactivity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.noxnotificationforu3d.R;
import com.ralrilor.noxnotificationforu3d.utils.ClockTipResourceProvider;

public class ClockTipActivity extends CommonTipActivity {
    @Override
    public void initData() {
        Object[] resources = ClockTipResourceProvider.getResourcesByNotifyId(mNotifyId);

        if (null != resources) {
            ImageView ivBigIcon = findViewById(R.id.iv_big_icon);
            // Indexes 0 to 3 are read here; the title icon at 4 and the -1 at 5 are not used by
            // this screen.
            ivBigIcon.setImageResource((Integer) resources[0]);

            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText((Integer) resources[1]);

            TextView tvDesc = findViewById(R.id.tv_desc);
            tvDesc.setText((Integer) resources[2]);

            TextView tvJoin = findViewById(R.id.tv_join);
            tvJoin.setText((Integer) resources[3]);
        }
    }
}
