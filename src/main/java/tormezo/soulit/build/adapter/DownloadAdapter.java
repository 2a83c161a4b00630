/*
 * Shows a list of UpdateItem entries in a RecyclerView, one item_download row per entry.
 * RecyclerView calls onCreateViewHolder, which hands off to createHolder to inflate the row and
 * have DownloadHolder find its views once. onBindViewHolder hands off to bindItem, which fills a
 * reused holder for a position. The list is held by reference, so getItemCount follows later
 * changes to it, but rows are redrawn only after the adapter is notified.
 */
package tormezo.soulit.build.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tormezo.soulit.build.R;
import tormezo.soulit.build.utils.ImageTransformation;
import tormezo.soulit.build.utils.UpdateItem;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadHolder>{
    /**
     * Holds the caller's list itself rather than a copy; items.get in bindItem throws if the list
     * shrinks without notifying the adapter.
     */
    private List<UpdateItem> items;
    Activity activity;
    public DownloadAdapter(Activity activity, List<UpdateItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DownloadHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(DownloadHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public class DownloadHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView version;
        public TextView date;
        public ImageView image;

        /**
         * Each view is looked up once per holder, so rebinding a recycled row does no further
         * findViewById calls.
         */
        public DownloadHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_title);
            this.version = itemView.findViewById(R.id.tv_version);
            this.date = itemView.findViewById(R.id.tv_date);
            this.image = itemView.findViewById(R.id.img_grid);
        }
    }

    public void bindItem(DownloadHolder holder, int position){
        UpdateItem item = items.get(position);
        holder.title.setText(item.title);
        // A null version still produces text, for example "version null".
        holder.version.setText("version "+ item.version);
        holder.date.setText(item.date);
        // The date is written into the view but the view is then removed from layout, so it shows
        // nothing and takes no space.
        holder.date.setVisibility(View.GONE);
        Log.i("Data Gambar", "_"+ item.imageUrl);
        // Loads the image asynchronously, showing the launcher icon while loading and on failure.
        // ImageTransformation is applied before the bitmap is set. On a recycled holder, into()
        // cancels the earlier request for the same ImageView, so an old image does not land in a
        // new row.
        Picasso.get()
                .load(item.imageUrl)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .transform(new ImageTransformation())
                .into(holder.image);


    }

    public DownloadHolder createHolder(ViewGroup parent, int viewType){
        // Passing the parent gives the row its layout params, and attachToRoot false leaves adding
        // the row to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new DownloadHolder(itemView);
    }
}
