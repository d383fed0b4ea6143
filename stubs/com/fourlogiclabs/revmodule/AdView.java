// Stand-in for the ad module's banner: ad services are not rebuilt; this is an empty view.
package com.fourlogiclabs.revmodule;

import android.view.View;

public class AdView extends View {
    public AdView(View parent, String appName, String background, String foreground) {
        super(parent.getContext());
    }

    public void stop() {
    }
}
