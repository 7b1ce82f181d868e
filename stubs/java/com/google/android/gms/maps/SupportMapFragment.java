/*
 * Stand-in for Google Play services maps: a support fragment whose view lists the markers of its
 * GoogleMap; getMapAsync hands the map over once the view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Maps SDK fragment shows a rendered map; this stub's view is a vertical LinearLayout
        // with a fixed background colour, handed to GoogleMap.
        LinearLayout markerRows = new LinearLayout(inflater.getContext());
        markerRows.setOrientation(LinearLayout.VERTICAL);
        markerRows.setBackgroundColor(0xFFDDE8D0);
        map = new GoogleMap(markerRows);
        return markerRows;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        for (OnMapReadyCallback callback : waiting)
            callback.onMapReady(map);
        waiting.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null && getActivity() != null)
            callback.onMapReady(map);
        else
            waiting.add(callback);
    }
}
