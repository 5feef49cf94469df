/*
 * Supplies a fixed view with no data or listeners; the host creates a new instance each time
 * history is chosen.
 */
package com.zalnevan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.goeco.get.R;

/**
 * Static screen that inflates fragment_history, shown by the host's goHistoryFragment().
 */
public class HistoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would attach it twice.
        return inflater.inflate(R.layout.fragment_history, container, false);
    }
}
