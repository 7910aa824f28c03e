/*
 * Shows a SettingDialog whenever this activity is created, passing the activity as both
 * constructor arguments.
 */
package com.syvemex.controlcenter;

import android.app.Activity;
import android.os.Bundle;

import com.syvemex.controlcenter.TTA_widget.SettingDialog;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each onCreate, so a recreated activity shows a new dialog.
        new SettingDialog(this, this).show();
    }
}
