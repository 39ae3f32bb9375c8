/*
 * Shows one grid cell per path string, inflating sticker_grid_item as a SimpleDraweeView and
 * loading that path into it; the list passed in is kept, not copied.
 */
package app.stickers.online.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.wastickerapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

/** A cell per sticker: a web address as it is, else a local file. */
public class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<String> paths;
    public final Context context;

    public StickerGridAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Uri uri = Uri.parse(paths.get(position));
        ((SimpleDraweeView) holder.itemView).setImageURI(uri.getScheme() != null ? uri : Uri.fromFile(new File(paths.get(position))));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
