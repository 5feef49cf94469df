package com.goeco.get;

import android.app.Activity;

/** The ride booking screen that the home screen opens; it belongs to the larger program. */
public class MainPassengerActivity extends Activity {
}
