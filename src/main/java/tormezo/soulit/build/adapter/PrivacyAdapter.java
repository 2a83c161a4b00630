/*
 * Shows RingtoneItem entries as item_privacy rows in a RecyclerView. The flow matches the other
 * adapters here: onCreateViewHolder hands off to createHolder for inflation, and onBindViewHolder
 * hands off to bindItem. The list is held by reference, so the adapter must be notified when it
 * changes.
 */
package tormezo.soulit.build.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.master.glideimageview.GlideImageView;

import tormezo.soulit.build.R;
import tormezo.soulit.build.utils.RingtoneItem;

import java.util.List;

public class PrivacyAdapter extends RecyclerView.Adapter<PrivacyAdapter.PrivacyHolder>{
    private List<RingtoneItem> items;

    public PrivacyAdapter(List<RingtoneItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PrivacyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(PrivacyHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(PrivacyHolder holder, int position){
        // Only title and imageRes are shown; the item's link field is not read here.
        RingtoneItem item = items.get(position);
        // A null title shows as empty text in the TextView.
        holder.title.setText(item.title);
        // The drawable is set straight from a resource id on the calling thread, with no network
        // load.
        holder.image.setImageResource(item.imageRes);
    }

    public PrivacyHolder createHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privacy, parent, false);
        return new PrivacyHolder(itemView);
    }

    public class PrivacyHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public GlideImageView image;

        public PrivacyHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_grid);
            this.image = itemView.findViewById(R.id.img_grid);
        }
    }
}
