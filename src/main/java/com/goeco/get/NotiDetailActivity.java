package com.goeco.get;

import android.app.Activity;

/** The promotion or news detail screen that the home screen opens; it belongs to the larger program. */
public class NotiDetailActivity extends Activity {
}
