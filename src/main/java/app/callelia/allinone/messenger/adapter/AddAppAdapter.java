/*
 * Lists apps in a RecyclerView with an icon, a name and a toggle icon. State 0 shows a plus icon
 * and any other state shows a cancel icon. Tapping the toggle either adds a record for the app's
 * package to Constant.dbHelper or deletes it by package name. It also flips the entity's state, so
 * the icon, the entity and the database stay in step.
 */
package app.callelia.allinone.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.entity.AddAppEntity;
import app.callelia.allinone.messenger.entity.EntityInstallInfo;
import app.callelia.allinone.messenger.util.Constant;

import java.util.List;

public class AddAppAdapter extends RecyclerView.Adapter<AddAppAdapter.MyViewHolder> {
    private List<AddAppEntity> addAppEntities;

    /**
     * The adapter keeps the caller's list itself, and getItemCount reads its size on every call.
     */
    public AddAppAdapter(List<AddAppEntity> addAppEntities){
        this.addAppEntities=addAppEntities;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new MyViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_app, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        final AddAppEntity addAppEntity=addAppEntities.get(i);
        holder.ivLogoApp.setImageDrawable(addAppEntity.getImageDraw());
        // Any non-zero state, not only 1, shows the cancel icon.
        if(addAppEntity.getState()==0){
            holder.ivState.setImageResource(R.mipmap.ic_plus_big);
        }else {
            holder.ivState.setImageResource(R.mipmap.ic_cancel);
        }
        holder.tvAppName.setText(addAppEntity.getAppName());
        holder.ivState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the entity's state, which flips with the icon and the database
                // record, so the next tap undoes this one.
                if(addAppEntity.getState()==0){
                    // The record is keyed by package name, which DeletePackage uses later to
                    // remove it. The other constructor arguments are fixed constants.
                    Constant.dbHelper.AddPackage(new EntityInstallInfo("","0",addAppEntity.getPackageName(),0,1));
                    holder.ivState.setImageResource(R.mipmap.ic_cancel);
                    addAppEntity.setState(1);
                }else {
                    holder.ivState.setImageResource(R.mipmap.ic_plus_big);
                    Constant.dbHelper.DeletePackage(addAppEntity.getPackageName());
                    addAppEntity.setState(0);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return addAppEntities.size();
    }

    /**
     * Caches the icon, the toggle and the name views of one item_add_app row, so binding skips
     * repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView ivLogoApp,ivState;
        public TextView tvAppName;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivLogoApp=itemView.findViewById(R.id.add_app_iv_icapp);
            ivState=itemView.findViewById(R.id.add_app_iv_state);
            tvAppName=itemView.findViewById(R.id.add_app_tv_appname);

        }
    }
}
