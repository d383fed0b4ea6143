package com.bradara.zombieburst;

import android.app.Activity;

/**
 * The text sent with a share: an invitation alone, with the score, or with the score and the mode.
 */
public enum ShareMsgType {
    Empty {
        @Override
        public String format(Activity context, String score, String sectionName) {
            return context.getString(R.string.share_content);
        }
    },
    Score {
        @Override
        public String format(Activity context, String score, String sectionName) {
            return context.getString(R.string.share_content_score, score);
        }
    },
    ScoreMode {
        @Override
        public String format(Activity context, String score, String sectionName) {
            return context.getString(R.string.share_content_score_mode, score, sectionName);
        }
    };

    /**
     * Each constant uses only what its text shows: Empty ignores score and sectionName, and Score
     * ignores sectionName.
     */
    public abstract String format(Activity context, String score, String sectionName);
}
