// Stand-in for the Chartboost ad SDK's hidden-string decoder: it decodes nothing and hands the
// text back as given.
package com.chartboost.sdk;

public class l {
    public static String B(String text) {
        return text;
    }
}
