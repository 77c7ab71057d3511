/*
 * Builds a full-screen PIN keypad from R.layout.overlay and places it above other apps as a system
 * alert window. Each digit listener calls appendDigit, which grows the entered text and compares
 * it with the stored "myPassword" preference after every press. On a match, hide removes the
 * window and clears Alarm.locked. The remove and back buttons both call deleteDigit. Alarm
 * constructs one instance per lock and calls show, and hide then drops the view reference.
 */
package com.dorvatia.rootmasterpro.process.protector;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dorvatia.rootmasterpro.R;

public class LockOverlay {
    private WindowManager windowManager;
    private View view;
    private EditText passwordField;
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button removeButton;
    private WindowManager.LayoutParams layoutParams;
    private SharedPreferences prefs;
    private ImageButton backButton;
    private Vibrator vibrator;
    Context context;

    public LockOverlay(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = View.inflate(context, R.layout.overlay, null);
        this.passwordField = (EditText) view.findViewById(R.id.pw);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        bindButtons();
        // MATCH_PARENT in both directions covers the screen, and TYPE_SYSTEM_ALERT places it above
        // app windows. FLAG_NOT_FOCUSABLE keeps key focus away from the window, so entry comes
        // through the on-screen buttons. FLAG_DIM_BEHIND dims what lies underneath.
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        this.layoutParams.gravity = Gravity.CENTER;
        // Asks for portrait orientation while the overlay is shown.
        this.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * The check runs after every digit, so there is no submit step. For example, with "1234"
     * saved, pressing 1, 2 and 3 leaves the overlay up, and pressing 4 hides it. Each press gives
     * a 20 ms vibration.
     */
    final void appendDigit(String digitString) {
        vibrator.vibrate(20);
        String digits = passwordField.getText() + digitString;
        passwordField.setText(digits);
        if (checkPassword()) {
            hide();
        }
    }

    /**
     * Must run after the view is inflated, because it finds the ten digit buttons plus remove and
     * back by id in that view. Each button gets its own listener holding this overlay.
     */
    private void bindButtons() {
        button1 = (Button) view.findViewById(R.id.b1);
        button2 = (Button) view.findViewById(R.id.b2);
        button3 = (Button) view.findViewById(R.id.b3);
        button4 = (Button) view.findViewById(R.id.b4);
        button5 = (Button) view.findViewById(R.id.b5);
        button6 = (Button) view.findViewById(R.id.b6);
        button7 = (Button) view.findViewById(R.id.b7);
        button8 = (Button) view.findViewById(R.id.b8);
        button9 = (Button) view.findViewById(R.id.b9);
        button0 = (Button) view.findViewById(R.id.b0);
        removeButton = (Button) view.findViewById(R.id.bremove);
        backButton = (ImageButton) view.findViewById(R.id.bback);
        button1.setOnClickListener(new Digit1Listener(this));
        button2.setOnClickListener(new Digit2Listener(this));
        button3.setOnClickListener(new Digit3Listener(this));
        button4.setOnClickListener(new Digit4Listener(this));
        button5.setOnClickListener(new Digit5Listener(this));
        button6.setOnClickListener(new Digit6Listener(this));
        button7.setOnClickListener(new Digit7Listener(this));
        button8.setOnClickListener(new Digit8Listener(this));
        button9.setOnClickListener(new Digit9Listener(this));
        button0.setOnClickListener(new Digit0Listener(this));
        removeButton.setOnClickListener(new RemoveDigitListener(this));
        backButton.setOnClickListener(new RemoveDigitListener(this));
    }

    private boolean checkPassword() {
        // The match is exact string equality; when no password is stored, the fallback default is
        // compared instead.
        String saved = prefs.getString("myPassword", "somethingWhichDontMatch");
        String current = passwordField.getText() + "";
        return saved.equals(current);
    }

    /**
     * Removes only the last character, for example turning "123" into "12". On empty text it just
     * vibrates, so extra presses change nothing.
     */
    final void deleteDigit() {
        vibrator.vibrate(20);
        String digits = passwordField.getText() + "";
        int size = digits.length();
        if (size > 0) {
            passwordField.setText(digits.substring(0, size - 1));
        }
    }

    /**
     * Clearing Alarm.locked first means a later poll landing on an unprotected app won't try to
     * hide this overlay again.
     */
    public void hide() {
        Alarm.locked = false;
        windowManager.removeView(view);
        view = null;
    }

    public void show() {
        windowManager.addView(view, layoutParams);
    }
}
