package com.goeco.get;

import android.app.Activity;

/** The promotions screen that the home screen opens; it belongs to the larger program. */
public class KhuyenMaiActivity extends Activity {
}
