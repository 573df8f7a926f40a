/*
 * Shows template image slots as thumbnails in a RecyclerView, loading each slot's file with Glide.
 * Each thumbnail gets a PickImageClickListener that carries the adapter and the slot position. The
 * item count is fixed by slotCount rather than by the list's size.
 */
package app.slideshow.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

import java.io.File;
import java.util.ArrayList;

public class SlideshowAdapter extends RecyclerView.Adapter {
	// ----------------------------------------------------------
	public static class ThumbnailHolder extends RecyclerView.ViewHolder {
		/**
		 * Filled from the R.id.gallery view of each inflated row.
		 */
		public ImageView thumbnail;
		// ------------------------------------------------
		public ThumbnailHolder(final View itemView) {
			super        (itemView); 
			thumbnail = itemView.findViewById(R.id.gallery);
			}}
	// ----------------------------------------------------------
	public Context    context;
	/**
	 * getItemCount returns this value, so changing the slot count means replacing it and notifying
	 * the adapter.
	 */
	public int        slotCount  = 0;
	public ArrayList<TemplateImage>  items;
	public VideoEditorActivityVideoTemplate.ImageSelectListener  listener;
	// ----------------------------------------------------------
	public SlideshowAdapter(final Context c, final int slotCount, final ArrayList<TemplateImage> items, final VideoEditorActivityVideoTemplate.ImageSelectListener listener) {
		super        (            ); context          = c;
		this.slotCount = slotCount; this.items         = items;
		this.listener = listener; }
	// ----------------------------------------------------------
	@Override public int getItemCount() { 
		return slotCount; }
	// ----------------------------------------------------------
	@Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// The cast holds because onCreateViewHolder only ever creates ThumbnailHolder.
		final ThumbnailHolder  vh   = (ThumbnailHolder)holder;
		// Glide is bound to the adapter's context here, while onCreateViewHolder inflates with the
		// parent's context.
		com.bumptech.glide.RequestManager  requests = com.bumptech.glide.Glide.with(context);
		// path is the slot's file. Positions run from 0 to slotCount - 1, so items needs at
		// least slotCount entries.
		File     file     = new File( items.get(position).path );
		// Loads the image file into the thumbnail
		com.bumptech.glide.RequestBuilder  request  = requests.asDrawable();
		request.load(file);
		request.into(vh.thumbnail);
		// A new listener is set on every bind because recycled holders are reused for other
		// positions; each listener carries the position it was bound with.
		vh .thumbnail.setOnClickListener(new PickImageClickListener( this, position ));
		}
	// ----------------------------------------------------------
	@Override public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType) {
		// Rows are inflated without attaching them, leaving it to RecyclerView to add each row to
		// the list.
		return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_061, parent, false));
		}
	}
