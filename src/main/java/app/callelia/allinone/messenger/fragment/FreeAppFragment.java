/*
 * Shows ListSite's catalogue in a four-column grid through FreeAppAdapter, which also receives the
 * activity it needs to open tapped addresses.
 */
package app.callelia.allinone.messenger.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callelia.allinone.messenger.ListSite;
import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.adapter.FreeAppAdapter;

/**
 * Grid tab: ListSite's catalogue of sites.
 */
public class FreeAppFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter gets the list object held by ListSite.getInstance, so the grid shows what
        // that list holds when the view is created.
        recyclerView.setAdapter(new FreeAppAdapter(ListSite.getInstance(getActivity()).entityItemNoInstalls, getActivity()));
        return recyclerView;
    }
}
