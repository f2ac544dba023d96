/*
 * Lists the tracked apps on the home tab. Each database row is checked against the package
 * manager: an installed package gets its current label and icon, and a missing one is skipped. The
 * kept rows, in the order GetPackages returns them, go to an ItemInstallAdapter along with the ad
 * unit id.
 */
package app.callelia.allinone.messenger.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_const;
import app.callelia.allinone.messenger.adapter.ItemInstallAdapter;
import app.callelia.allinone.messenger.entity.EntityInstallInfo;
import app.callelia.allinone.messenger.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the tracked apps that are still installed, with their labels and icons.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        PackageManager packageManager = getActivity().getPackageManager();
        List<EntityInstallInfo> infos = new ArrayList<>();
        // Rows are read again on every view creation, so additions and removals show up the next
        // time the view is created.
        for (EntityInstallInfo info : Constant.dbHelper.GetPackages()) {
            try {
                // getApplicationInfo throws NameNotFoundException for a package that is not
                // installed, which is how such apps are dropped; their rows stay in the database.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(info.getPackageName(), 0);
                info.setAppName(packageManager.getApplicationLabel(applicationInfo).toString());
                info.setImage(packageManager.getApplicationIcon(applicationInfo));
                infos.add(info);
            } catch (PackageManager.NameNotFoundException e) {
                // No longer installed, so it is left out.
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ItemInstallAdapter(infos, getActivity(), CalleLia_Aiom_const.ADMOB_AD_UNIT_ID));
        return recyclerView;
    }
}
