/*
 * RecyclerView adapter that shows each GalleryItem's path as a square, Glide-loaded thumbnail and
 * reports taps through OnItemClickListener with the tapped path. The list passed to the
 * constructor is held directly, not copied, and each bind resizes the thumbnail to
 * AppUtils.getGalleryItemSize.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixbezo.magnifyingglass.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private ArrayList<GalleryItem> items;
    private Context context;
    private OnItemClickListener listener;

    public GalleryAdapter (Context context, ArrayList<GalleryItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        // An item with a null or empty path gets no thumbnail and no click handler.
        String path = items.get(position).getPath();
        if(!TextUtils.isEmpty(path)) {
            int size = AppUtils.getGalleryItemSize();
            holder.imageView.getLayoutParams().width = size;
            holder.imageView.getLayoutParams().height = size;
            Glide.with(context)
                    .load(path)
                    .placeholder(R.drawable.ic_thumb_photo)
                    .centerCrop()
                    .into(holder.imageView);

            // setListener must be called before any thumbnail is tapped, because the handler calls
            // listener without a null check.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(path);
                }
            });
        } else {
            // Clearing the Glide request and click handler stops a recycled holder from showing or
            // reporting the previous item's image.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // GalleryItem does not override hashCode, so this is an identity hash: two items with the
        // same path get different ids. RecyclerView uses these only when stable ids are enabled.
        return items.get(position).hashCode();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imageView;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must contain a RoundedImageView with this id, or binding will fail on a
            // null view.
            imageView = itemView.findViewById(R.id.riv_gallery);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String path);
    }
}
