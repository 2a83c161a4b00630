/*
 * Shows RingtoneItem entries as item_ringtone rows in a RecyclerView, with each row holding a
 * title and an image. RecyclerView calls onCreateViewHolder, which inflates through createHolder,
 * and RingtoneHolder resolves tv_grid and img_grid once per row. onBindViewHolder then calls
 * bindItem to fill those views for a position.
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

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneHolder>{
    /**
     * Held by reference, so changes by the caller need a notify call before rows update.
     */
    private List<RingtoneItem> items;

    public RingtoneAdapter(List<RingtoneItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RingtoneHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RingtoneHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(RingtoneHolder holder, int position){
        RingtoneItem item = items.get(position);
        // A null title shows as empty text.
        holder.title.setText(item.title);
        // Sets a local drawable by id, synchronously; item.link is not used by this adapter.
        holder.image.setImageResource(item.imageRes);

    }

    public RingtoneHolder createHolder(ViewGroup parent, int viewType){
        // The parent supplies layout params, and attachToRoot is false because RecyclerView adds
        // the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false);
        return new RingtoneHolder(itemView);
    }

    public class RingtoneHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public GlideImageView image;

        public RingtoneHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_grid);
            this.image = itemView.findViewById(R.id.img_grid);
        }
    }
}
