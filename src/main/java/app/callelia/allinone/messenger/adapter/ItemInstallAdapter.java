/*
 * Lists installed apps with last-open date, open count, name and icon, and lets the user open or
 * lock each one. Tapping a row starts CalleLia_Aiom_BeautyActivity with type 0 and the package
 * name, then writes the current time and an open count one higher to Constant.dbHelper. Tapping
 * the lock area restarts AppService and then flips the row's lock state in the database. From
 * Lollipop on, locking needs usage access, which is tested by querying usage stats; without it a
 * dialog leads to the system settings. When CheckPass is false, the PIN code screen is opened
 * after a lock attempt.
 */
package app.callelia.allinone.messenger.adapter;

import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_BeautyActivity;
import app.callelia.allinone.messenger.activity.CalleLia_Aiom_PinCodeActivity;
import app.callelia.allinone.messenger.entity.EntityInstallInfo;
import app.callelia.allinone.messenger.service.AppService;
import app.callelia.allinone.messenger.util.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ItemInstallAdapter extends RecyclerView.Adapter<ItemInstallAdapter.MyViewHolder> {

    /**
     * Used to start activities and services and to build the dialog, so every action of this
     * adapter runs through it.
     */
    private Context context;
    private List<EntityInstallInfo> pInfos;
    /**
     * One field is shared by every row and each bind overwrites it with that row's state. Lock
     * clicks read and write the tapped row's own state instead.
     */
    private int state = 0;
    private boolean setads=false;
    private String adId;
    private int[] arr = {3,6,9,12,15};

    public ItemInstallAdapter(List<EntityInstallInfo> pInfos, Context context,String adid) {
        this.pInfos = pInfos;
        this.context = context;
        this.adId= adid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_install, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        final EntityInstallInfo info = pInfos.get(i);
        state = info.getState();
        myViewHolder.tvLastOpen.setText(info.getDateOpen());
        // The open-count text doubles as the number that UpdateDb parses and increments.
        myViewHolder.tvTimeOpen.setText(info.getTimeOpen());
        myViewHolder.tvName.setText(info.getAppName());
        myViewHolder.ivLogo.setImageDrawable(info.getImage());
        myViewHolder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context,CalleLia_Aiom_BeautyActivity.class);
                it.putExtra("type",0);
                it.putExtra("package",info.getPackageName());
                context.startActivity(it);
                // The activity is started before the open time and count are written.
                UpdateDb(info);
            }
        });

        if(state==0){

        }
        myViewHolder.rlLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the shared field and reads the tapped row's own state.
                int state = info.getState();

                // AppService is stopped and started again on every lock tap, before the new state
                // is written.
                ResetService();
                if(state==0){
                    // Before Lollipop there is no usage-access check, so locking always writes
                    // state 1.
                    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                        state=1;

                        Constant.dbHelper.UpdateState(new EntityInstallInfo(info.getPackageName(), state));
                    }else {
                        if(checkPermission()) {

                            state=1;
                            Constant.dbHelper.UpdateState(new EntityInstallInfo(info.getPackageName(), state));
                        }else {
                            // Without usage access nothing is written and state stays 0, so the
                            // next tap checks again.
                            permissionDialog();
                        }
                    }
                    // Runs on every tap that found the row unlocked, even when locking was held
                    // back for usage access.
                    if(!Constant.dbHelper.CheckPass()){
                        context.startActivity(new Intent(context,CalleLia_Aiom_PinCodeActivity.class));
                    }

                }else {
                    state=0;
                    Constant.dbHelper.UpdateState(new EntityInstallInfo(info.getPackageName(), state));
                }
                // Keeps the entity in step with what was written; when usage access was missing it
                // stays 0.
                info.setState(state);


            }
        });



    if(i==4 || i==8 || i==12 || i==16 || i==20){
        Log.e("VAO","VAO");
    }
}

    @Override
    public int getItemCount() {
        return pInfos.size();
    }


    /**
     * getLaunchIntentForPackage returns null for a package with no launcher entry, and then
     * nothing is started.
     */
    public void openApp(Context context, String packageName) {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (i != null) {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvLastOpen, tvTimeOpen, tvName;
        ImageView ivLogo;
        LinearLayout layoutTotal;
        RelativeLayout rlLock;
        RelativeLayout rlAds;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvLastOpen = itemView.findViewById(R.id.item_install_last_open);
            tvTimeOpen = itemView.findViewById(R.id.item_install_time);
            tvName = itemView.findViewById(R.id.install_tv_name);
            ivLogo = itemView.findViewById(R.id.install_iv_logo);
            layoutTotal = itemView.findViewById(R.id.install_layout_total);
            rlLock = itemView.findViewById(R.id.item_install_lock_layout);
            rlAds=itemView.findViewById(R.id.adsLayout);

        }
    }

    /**
     * Stamps the current date and time as year-month-day, then " : ", then hour-minute. It stores
     * the current open count plus one, so "4" becomes "5". A count that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    private void UpdateDb(EntityInstallInfo info) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd : HH-mm");
        String currentDateandTime = sdf.format(Calendar.getInstance()
                .getTime());
        Constant.dbHelper.UpdatePackage(new EntityInstallInfo(currentDateandTime, String.valueOf(Integer.parseInt(info.getTimeOpen()) + 1), info.getPackageName()));
    }
    /**
     * Shows an untitled dialog where Accept opens the usage-access settings and Cancel only closes
     * it. The result is not awaited; the next lock tap checks again.
     */
    private void permissionDialog(){
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_trackusage);
        TextView tvAccept=dialog.findViewById(R.id.track_usage_tv_accept);
        TextView tvCancel=dialog.findViewById(R.id.track_usage_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                context.startActivity(intent);
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Queries daily usage stats for the last 10 000 ms. A null or empty list counts as no usage
     * access; any entry counts as granted.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean checkPermission(){
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        List<UsageStats> stats = mUsageStatsManager.queryUsageStats( UsageStatsManager.INTERVAL_DAILY, time- 10000, time);
        if (stats == null || stats.isEmpty()) {
            return false;
        }else {
            return true;
        }
    }
    /**
     * Stopping and then starting AppService makes it start again from scratch; stopping a service
     * that is not running does nothing.
     */
    private void ResetService(){
        context.stopService(new Intent(context, AppService.class));
        context.startService(new Intent(context,AppService.class));
    }
}
