// Stand-in for the ads library's start call: ad services are not rebuilt, and this does nothing.
package com.badlogic.gdx;

import android.content.Context;

public class AdsApi {
    public static void start(Context context) {
    }
}
