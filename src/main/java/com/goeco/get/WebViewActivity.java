package com.goeco.get;

import android.app.Activity;

/** The web page screen that the home screen opens; it belongs to the larger program. */
public class WebViewActivity extends Activity {
}
