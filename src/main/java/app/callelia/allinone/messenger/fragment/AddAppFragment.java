/*
 * Builds the add-apps list each time the view is created. It collects the tracked package names
 * from the database, asks the package manager for every activity a launcher can start, and turns
 * each new package into one entry marked by whether it is tracked. The entries go to an
 * AddAppAdapter in a vertical list.
 */
package app.callelia.allinone.messenger.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.adapter.AddAppAdapter;
import app.callelia.allinone.messenger.entity.AddAppEntity;
import app.callelia.allinone.messenger.entity.EntityInstallInfo;
import app.callelia.allinone.messenger.util.Constant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The launchable apps of the device, this one left out. State 1 marks an app already tracked.
 */
public class AddAppFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        PackageManager packageManager = getActivity().getPackageManager();
        // Holding the names in a set makes each tracked check a lookup, not a scan of the rows.
        Set<String> tracked = new HashSet<>();
        for (EntityInstallInfo info : Constant.dbHelper.GetPackages()) {
            tracked.add(info.getPackageName());
        }
        Set<String> listed = new HashSet<>();
        // Seeding the seen set with this app's own package leaves it out, using the same check
        // that drops repeats.
        listed.add(getActivity().getPackageName());
        List<AddAppEntity> apps = new ArrayList<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Set.add returns false for a package seen before. So a package with two launcher
            // activities gives one row, labelled and iconed from the first activity returned.
            if (listed.add(packageName)) {
                apps.add(new AddAppEntity(resolveInfo.loadLabel(packageManager).toString(), packageName,
                        resolveInfo.loadIcon(packageManager), tracked.contains(packageName) ? 1 : 0));
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new AddAppAdapter(apps));
        return recyclerView;
    }
}
