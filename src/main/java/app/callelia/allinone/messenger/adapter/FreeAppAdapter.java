/*
 * Binds a list of sites to grid cells, each showing the site's icon and label. A tap looks up the
 * cell's position in a string array and opens that address in FinestWebView, so the list and the
 * array must be in the same order.
 */
package app.callelia.allinone.messenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.entity.EntityItemNoInstall;

import com.thefinestartist.finestwebview.FinestWebView;

import java.util.List;

/**
 * Sites of ListSite. A tap opens the address at the same index of R.array.site_urls.
 */
public class FreeAppAdapter extends RecyclerView.Adapter<FreeAppAdapter.MyViewHolder> {
    private List<EntityItemNoInstall> sites;
    private Context context;

    public FreeAppAdapter(List<EntityItemNoInstall> sites, Context context) {
        this.sites = sites;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_free_app, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        EntityItemNoInstall site = sites.get(i);
        holder.ivIcon.setImageResource(site.getIcon());
        holder.tvName.setText(site.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is read again on each tap and is not cached. For example, a tap on the
                // third cell opens the third address.
                String[] urls = context.getResources().getStringArray(R.array.site_urls);
                // getAdapterPosition is read when the tap happens, not taken from the bound i, so
                // the index matches the cell's position at that moment.
                new FinestWebView.Builder(context).show(urls[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from sites alone, so there must be an address for every site: a tap
        // indexes the array by the site's position.
        return sites.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.free_app_iv_icon);
            tvName = itemView.findViewById(R.id.free_app_tv_name);
        }
    }
}
