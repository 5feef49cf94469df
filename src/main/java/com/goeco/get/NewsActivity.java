package com.goeco.get;

import android.app.Activity;

/** The news screen that the home screen opens; it belongs to the larger program. */
public class NewsActivity extends Activity {
}
