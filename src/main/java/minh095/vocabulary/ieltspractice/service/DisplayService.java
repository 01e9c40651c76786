/*
 * Shows a full-screen quiz overlay above other apps, built once in onCreate. initViews inflates
 * the layout and fills it with a random question, the view is added to the WindowManager, and then
 * a call-state listener is registered. The overlay stays until dismiss runs, which happens on a
 * correct answer, on an incoming call ringing, or after the user confirms the disable dialog.
 * dismiss removes the view and stops the service, and onDestroy then unregisters the call
 * listener. A wrong answer only marks the tapped button.
 */
package minh095.vocabulary.ieltspractice.service;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.LessonActivity;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.CheckPurchase;
import minh095.vocabulary.ieltspractice.model.pojo.QuestionORM;
import minh095.vocabulary.ieltspractice.model.pojo.QuestionQuery;

public class DisplayService extends Service implements View.OnClickListener {

    /**
     * Created in initViews and shared by the UI flag helpers, dismiss and the window manager;
     * stays null if inflation threw.
     */
    View lockView;
    WindowManager windowManager;

    private TextView questionView;
    private Button buttonOne,buttonTwo,buttonThree,buttonFour,buttonDisable;

    /**
     * The question on screen; onClick checks each answer button's text against its correct answer.
     */
    private QuestionORM question;
    /**
     * Kept so onDestroy can unregister the same listener; stays null if onCreate failed before
     * registerCallListener ran.
     */
    private CallStateListener phoneStateListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception in this block, such as one from an empty question table, is swallowed, so
        // the service keeps running with no overlay shown.
        try {
            initViews();
            // Must follow initViews, because the flags are set on lockView, which initViews
            // creates.
            applyLockUiFlags();

            // The three-argument LayoutParams constructor sizes the window to fill the screen, and
            // FLAG_NOT_TOUCH_MODAL passes touches outside it to the windows behind.
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);


            // Overlay shown above other apps, anchored to the top right corner
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.TOP | Gravity.RIGHT;

            windowManager.addView(lockView, params);
            // Registering only after addView succeeds means a failed addView leaves no listener,
            // and onDestroy's null check then skips unregistering.
            registerCallListener();
        }
        catch (Exception e){

        }
    }

    /**
     * Hides the navigation bar and lays out full screen, and IMMERSIVE_STICKY lets a swipe show
     * the bars briefly before they hide again. These flags are applied only on KitKat and later.
     */
    private void applyLockUiFlags(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lockView .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the listener is released here; the overlay view itself is removed in dismiss, which
        // calls stopSelf and so leads to this method.
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void registerCallListener(){
        phoneStateListener = new CallStateListener();
        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    // Removes the lock screen when an incoming call rings
    private class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Only CALL_STATE_RINGING is acted on; the idle and off-hook states are ignored, so
            // the overlay does not return after the call.
            switch(state)
            {
                case TelephonyManager.CALL_STATE_RINGING:
                {
                    dismiss();
                    break;
                }
            } }
    }

    /**
     * Runs inside onCreate's try, so an exception here also stops the view from being added and
     * the listener from being registered.
     */
    private void initViews(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view becomes a window root through WindowManager
        // rather than joining an existing hierarchy.
        lockView = inflater.inflate(R.layout.activity_lockscreen, null);

        buttonOne = lockView.findViewById(R.id.btnLockOne);
        buttonTwo = lockView.findViewById(R.id.btnLockTwo);
        buttonThree = lockView.findViewById(R.id.btnLockThree);
        buttonFour = lockView.findViewById(R.id.btnLockFour);
        buttonDisable = lockView.findViewById(R.id.btnDisableLockScreen);

        questionView = lockView.findViewById(R.id.tvQuestionLockScreen);

        ImageView ivWallpaper = lockView.findViewById(R.id.wallpaper);
        // Using the current wallpaper as the background makes the overlay resemble the screen it
        // covers.
        ivWallpaper.setBackground(WallpaperManager.getInstance(this).getDrawable());

        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);

        buttonDisable.setOnClickListener(this);



        question = QuestionQuery.getRandomQuestion();
        questionView.setText(question.getQuestion());

        // The buttons show the answer strings themselves, and onClick judges answers by comparing
        // these texts, so getCorrectAnswer must exactly equal one of them.
        buttonOne.setText(question.getAnswerA());
        buttonTwo.setText(question.getAnswerB());
        buttonThree.setText(question.getAnswerC());
        buttonFour.setText(question.getAnswerD());

        // The ad is shown only when checkPurchaseAd returns false, and its own try keeps an ad
        // failure from aborting the quiz setup.
        try {
            LinearLayout nativeAdContainer = (LinearLayout) lockView.findViewById(R.id.native_ad_container);
            if (!CheckPurchase.checkPurchaseAd(getApplicationContext())) {
            AppODealUtil.showRandomNativeAdLarge(getApplicationContext(),nativeAdContainer,getString(R.string.facebook_native_ad_all),true);
        }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Drops HIDE_NAVIGATION so the navigation bar comes back before the overlay is removed, while
     * the other two flags stay set.
     */
    private void clearLockUiFlags(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void dismiss(){

        // Also reached when onCreate failed part way; these null checks then skip removal and
        // stopSelf still ends the service.
        if(windowManager != null && lockView != null) {

            clearLockUiFlags();

            // A null window token means the view was never attached, for example when addView
            // threw, so removal is skipped.
            if (lockView.getWindowToken() != null) {
                try {
                    windowManager.removeView(lockView);
                }
                catch (IllegalArgumentException e){
                    // view was not attached to window manager
                }
            }
        }

        // Runs whether or not a view was removed, so every dismiss path ends the service and leads
        // to onDestroy.
        stopSelf();
    }

    @Override
    public void onClick(View v) {
        // Each answer case compares the tapped button's current text with the correct answer.
        // After a wrong tap that text becomes the marker string, so later taps on the same button
        // compare the marker and keep failing. Only a correct answer closes the overlay.
        switch (v.getId()){
            case R.id.btnLockOne:
                if(buttonOne.getText().toString().equals(question.getCorrectAnswer())){
                    dismiss();
                }
                else {
                    buttonOne.setText("Wrong ^^!");
                    buttonOne.setBackground(ContextCompat.getDrawable(this,R.drawable.border_question_false));
                }
                break;
            case R.id.btnLockTwo:
                if(buttonTwo.getText().toString().equals(question.getCorrectAnswer())){
                    dismiss();
                }
                else {
                    buttonTwo.setText("Wrong ^^!");
                    buttonTwo.setBackground(ContextCompat.getDrawable(this,R.drawable.border_question_false));
                }
                break;
            case R.id.btnLockThree:
                if(buttonThree.getText().toString().equals(question.getCorrectAnswer())){
                    dismiss();
                }
                else {
                    buttonThree.setText("Wrong ^^!");
                    buttonThree.setBackground(ContextCompat.getDrawable(this,R.drawable.border_question_false));
                }
                break;
            case R.id.btnLockFour:
                if(buttonFour.getText().toString().equals(question.getCorrectAnswer())){
                    dismiss();
                }
                else {
                    buttonFour.setText("Wrong ^^!");
                    buttonFour.setBackground(ContextCompat.getDrawable(this,R.drawable.border_question_false));
                }
                break;
            // Asks for confirmation before leaving the quiz, and tapping OK sends the user into
            // the app.
            case R.id.btnDisableLockScreen:
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK acts: it opens LessonActivity in a fresh task with open_drawer
                        // set, then dismisses the overlay. Cancel is ignored by this switch, so
                        // the dialog closes and the quiz stays on screen.
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent launchNewIntent = new Intent(DisplayService.this, LessonActivity.class);
                                launchNewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                launchNewIntent.putExtra("open_drawer", true);
                                startActivity(launchNewIntent);
                                dismiss();
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.myDialog)
                        .setTitle(getString(R.string.app_name))
                        .setIcon(R.drawable.logo_ielts)
                        .setMessage("\nYou can enable / disable in the application " +
                                ".OK to confirm redirected .")
                        .setPositiveButton("OK",onClickListener)
                        .setNegativeButton("Cancel",onClickListener);
                AlertDialog alertDialog = builder.create();
                // A service has no activity window to attach a dialog to, so the dialog gets an
                // overlay window type, chosen by platform version as for the quiz view, and this
                // must be set before show.
                alertDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                alertDialog.show();
                break;
        }
    }
}
