/*
 * Builds and launches ACTION_SEND intents for sharing a score or an image. Each overload picks a
 * ShareMsgType from the arguments it is given, and that type turns the score and section name into
 * the message text. With a file path the intent carries a JPEG stream; without one it is plain
 * text. The ForResult variants build the same intent but start it with a request code, so the
 * outcome comes back to the calling activity.
 */
package com.bradara.zombieburst;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtil {
    public static void share(Activity context, String path) {
        // No score or section is given, so the Empty type formats the text.
        share(context, null, null, ShareMsgType.Empty, path);
    }

    public static void share(Activity context, String score, String path) {
        share(context, score, null, ShareMsgType.Score, path);
    }

    public static void share(Activity context, String score, String sectionName, String path) {
        share(context, score, sectionName, ShareMsgType.ScoreMode, path);
    }

    /**
     * All share overloads end here. The unused score or section arrives as null.
     */
    public static void share(Activity context, String score, String sectionName, ShareMsgType type,
            String path) {
        String text = type.format(context, score, sectionName);
        shareInternal(context, text, path);
    }

    public static void shareInternal(Activity context, String text, String path) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        if (path != null) {
            sendIntent.setType("image/jpeg");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
        } else {
            sendIntent.setType("text/plain");
        }

        // A null text leaves EXTRA_TEXT unset, so an image share carries only the stream.
        if (text != null) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        }

        // Started directly, with no chooser wrapped around it.
        context.startActivity(sendIntent);
    }

    /**
     * These mirror the share overloads, but the activity is started for a result with the given
     * request code.
     */
    public static void shareForResult(Activity context, String path, int requestCode) {
        shareForResult(context, null, null, ShareMsgType.Empty, path, requestCode);
    }

    public static void shareForResult(Activity context, String score, String path, int requestCode) {
        shareForResult(context, score, null, ShareMsgType.Score, path, requestCode);
    }

    public static void shareForResult(Activity context, String score, String sectionName,
            String path, int requestCode) {
        shareForResult(context, score, sectionName, ShareMsgType.ScoreMode, path, requestCode);
    }

    public static void shareForResult(Activity context, String score, String sectionName,
            ShareMsgType type, String path, int requestCode) {
        String text = type.format(context, score, sectionName);
        shareInternalForResult(context, text, path, requestCode);
    }

    public static void shareInternalForResult(Activity context, String text, String path,
            int requestCode) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if (path != null) {
            sendIntent.setType("image/jpeg");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
        } else {
            sendIntent.setType("text/plain");
        }
        if (text != null) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // The result goes to the calling activity's onActivityResult, tagged with requestCode.
        context.startActivityForResult(sendIntent, requestCode);
    }
}
