/*
 * Runs the settings screen, where each switch loads a boolean from the shared preferences returned
 * by AppUtils.getAppSettings and writes it back when toggled. The lock screen switch is the
 * involved path: turning it on calls enableLockScreen, which on API 23+ without overlay permission
 * opens the system overlay settings. onActivityResult then rechecks the permission and brings both
 * the switch and the "lock_screen" preference into line with it. switchCompatLock is shared by
 * onCreate and these callbacks, so onCreate must assign it before any of them runs. The screen
 * also offers a privacy link, a share chooser, a native ad and back handling that rebuilds the
 * task when this screen is its root.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.ui_update.AppActivity;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;

public class SettingActivity extends BaseActivity {

    /**
     * Request code that links the overlay settings screen to its result in onActivityResult.
     */
    private static final int CHECK_DRAW_OVER = 1010;
    /**
     * Assigned in onCreate and read by the permission dialog and the delayed result check, so it
     * must be set before either runs.
     */
    private SwitchCompat switchCompatLock;

    /**
     * Stores true at once when overlays need no grant (below API 23) or are already allowed;
     * otherwise asks first, and the preference is written later by onActivityResult.
     */
    private void enableLockScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                new AlertDialog.Builder(this)
                        .setTitle("Warning !")
                        .setMessage("\nPlease grant 'Permit drawing over other apps' to execute this feature ! ")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                }
                                // Opens the system page for this package; the outcome arrives in
                                // onActivityResult under CHECK_DRAW_OVER.
                                startActivityForResult(intent, CHECK_DRAW_OVER);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog without granting turns the switch back
                                // off, and its change listener then stores false for
                                // "lock_screen".
                                switchCompatLock.setChecked(false);
                            }
                        })
                        .show();
            } else {
                AppUtils.getAppSettings(SettingActivity.this).edit().putBoolean("lock_screen", true).apply();
            }
        } else {
            AppUtils.getAppSettings(SettingActivity.this).edit().putBoolean("lock_screen", true).apply();
        }
    }

    /**
     * Opens the URL held as a Base64 constant in an ACTION_VIEW activity; FLAG_ACTIVITY_NEW_TASK
     * starts it in its own task.
     */
    private void openGDPRLink() {
        Intent data = new Intent(Intent.ACTION_VIEW);
        data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        byte[] decode = Base64.decode("aHR0cHM6Ly90Lm1lL2FsZXhzdHJhbm5pa2xpdGU=", Base64.DEFAULT);
        startActivity(data.setData(Uri.parse(new String(decode))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only the overlay request is handled here; every other request code goes to the base
        // class.
        if (requestCode == CHECK_DRAW_OVER) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Waits 500 ms before rechecking, since the permission can still read as denied
                // right after returning from the settings screen.
                switchCompatLock.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!Settings.canDrawOverlays(SettingActivity.this)) {
                            switchCompatLock.setChecked(false);
                            AppUtils.getAppSettings(SettingActivity.this).edit().putBoolean("lock_screen", false).apply();
                            Toast.makeText(getApplicationContext(), "Since there is no permission, the feature can not be activated!", Toast.LENGTH_LONG).show();
                        } else {
                            // setChecked fires the switch listener only when the state changes,
                            // which calls enableLockScreen; it now finds the permission and stores
                            // true as well.
                            switchCompatLock.setChecked(true);
                            AppUtils.getAppSettings(SettingActivity.this).edit().putBoolean("lock_screen", true).apply();
                        }
                    }
                }, 500);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // If settings is the only activity in its task, Back would close the app, so the main
        // AppActivity is started in a fresh task that replaces this one.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, AppActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Assumes the activity theme leaves no built-in action bar, so the toolbar set just above
        // is the one returned here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Spinner spLang = findViewById(R.id.spLang);

        setupCountriesDropdown(spLang);

        //Sound correct
        SwitchCompat swSoundCorrect = findViewById(R.id.swSoundCorrect);
        // Both sound switches default to on when no value is stored, and commit writes each change
        // synchronously.
        boolean soundCorrect = AppUtils.getAppSettings(getApplicationContext()).getBoolean("PLAY_SOUND_CORRECT", true);
        swSoundCorrect.setChecked(soundCorrect);
        swSoundCorrect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtils.getAppSettings(getApplicationContext()).edit().putBoolean("PLAY_SOUND_CORRECT", isChecked).commit();
            }
        });

        //Sound wrong
        SwitchCompat swSoundWrong = findViewById(R.id.swSoundWrong);
        boolean soundWrong = AppUtils.getAppSettings(getApplicationContext()).getBoolean("PLAY_SOUND_WRONG", true);
        swSoundWrong.setChecked(soundWrong);
        swSoundWrong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtils.getAppSettings(getApplicationContext()).edit().putBoolean("PLAY_SOUND_WRONG", isChecked).commit();
            }
        });

        //Dark mode
        final boolean darkMode = AppUtils.isDarkMode(this);
        SwitchCompat swDarkMode = findViewById(R.id.swDarkMode);
        swDarkMode.setChecked(darkMode);
        swDarkMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new value is saved before recreate so the rebuilt activity reads it through
                // AppUtils.isDarkMode.
                AppUtils.setDarkMode(getApplicationContext(), isChecked);
                recreate();//reload this activity.
            }
        });

        // Seeds "lock_screen" only on first visit: true below API 23 or when overlays are already
        // allowed, otherwise false. Later visits keep whatever the user chose.
        if (!AppUtils.getAppSettings(this).contains("lock_screen")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    AppUtils.getAppSettings(this).edit().putBoolean("lock_screen", true).commit();
                } else {
                    AppUtils.getAppSettings(this).edit().putBoolean("lock_screen", false).commit();
                }
            } else {
                AppUtils.getAppSettings(this).edit().putBoolean("lock_screen", true).commit();
            }
        }
        boolean enableLockScreen = AppUtils.getAppSettings(this).getBoolean("lock_screen", false);
        switchCompatLock = findViewById(R.id.swLockScreen);
        switchCompatLock.setChecked(enableLockScreen);
        switchCompatLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off stores false at once, but turning it on may first route
                // through the permission dialog.
                if (isChecked) {
                    enableLockScreen();
                } else {
                    AppUtils.getAppSettings(SettingActivity.this).edit().putBoolean("lock_screen", false).apply();
                }
            }
        });

        //Version
        ((TextView) findViewById(R.id.tvAppName)).setText(getString(R.string.app_name));
        ((TextView) findViewById(R.id.tvVersion)).setText("Version 3.1.1 (311)");
        //Privacy
        findViewById(R.id.btnPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGDPRLink();
            }
        });
        //Share app
        findViewById(R.id.btnShareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the app name followed by a Play Store listing link built from
                // this package name.
                String shareBody = getString(R.string.app_name)
                        + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
            }
        });

        // Fills native_ad_container with a large native ad through AppODealUtil, passing the
        // facebook_native_ad_all string resource.
        AppODealUtil.showRandomNativeAdLarge(this, findViewById(R.id.native_ad_container), getString(R.string.facebook_native_ad_all), true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sends the toolbar Up button through onBackPressed so that the task-root check
                // also applies.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
