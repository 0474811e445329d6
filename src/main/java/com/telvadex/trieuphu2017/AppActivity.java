/*
 * Keeps the running activity in a static field and builds a GameHelper, a GAManager and an
 * IABHelper when the activity is created. Activity results go to the IABHelper first, and the
 * default handling runs only when it returns false.
 */
package com.telvadex.trieuphu2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.example.games.basegameutils.GameHelper;

public class AppActivity extends Activity {
    static AppActivity sharedAppActivity;
    GameHelper mHelper;
    IABHelper mIABHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before the helpers are built, so their constructors can already reach this
        // activity through the static field.
        sharedAppActivity = this;
        super.onCreate(savedInstanceState);
        mHelper = new GameHelper();
        new GAManager();
        mIABHelper = new IABHelper();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mIABHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        mIABHelper.onDestroy();
        super.onDestroy();
    }
}
