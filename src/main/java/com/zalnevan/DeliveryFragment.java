/*
 * Inflates and shows the fragment_delivery layout, keeping the inflated root in a field; there is
 * no other setup or behaviour here.
 */
package com.zalnevan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.goeco.get.R;

public class DeliveryFragment extends Fragment {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_delivery, container, false);

        return view;
    }
}
