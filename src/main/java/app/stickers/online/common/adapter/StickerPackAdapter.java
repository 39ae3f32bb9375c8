/*
 * Shows one row per pack in the given list: name, subtitle and up to three sticker previews loaded
 * straight from their web addresses. Clicking a row starts StickerDetailsActivity with that pack
 * as the parcelable extra "stickerpack".
 */
package app.stickers.online.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.wastickerapp.R;
import com.brivatix.wastickerapp.onlinestickers.activity.StickerDetailsActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import app.stickers.online.common.StickerPack;

import java.util.ArrayList;

/** A row per pack: its name, subtitle and first stickers; a tap opens the pack. */
public class StickerPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<StickerPack> stickerPacks;

    public StickerPackAdapter(Context context, ArrayList<StickerPack> stickerPacks) {
        this.context = context;
        this.stickerPacks = stickerPacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_pack_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StickerPack pack = stickerPacks.get(position);
        ((TextView) holder.itemView.findViewById(R.id.pack_name)).setText(pack.name);
        ((TextView) holder.itemView.findViewById(R.id.pack_subtitle)).setText(pack.subtitle);
        ViewGroup images = holder.itemView.findViewById(R.id.stickers);
        // A rebound row still holds the previews of the pack it showed before; clearing first
        // keeps them from piling up.
        images.removeAllViews();
        // At most three previews: a pack of four stickers shows stickers 0 to 2, and a pack of one
        // shows one.
        for (int i = 0; i < 3 && i < pack.stickers.size(); i++) {
            SimpleDraweeView image = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, images, false);
            image.setImageURI(Uri.parse(pack.stickers.get(i).imageUrl));
            images.addView(image);
        }
        // pack is final, so the click opens the pack bound here; the listener is replaced on every
        // bind, so a reused row opens its current pack.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, StickerDetailsActivity.class).putExtra("stickerpack", pack));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }
}
