/*
 * Supplies grid cells for picture entries, each with a thumbnail, a time-and-count line and a
 * title. Cell views are reused through a ViewHolder stored in the view tag, so the three child
 * lookups run only when a cell is first inflated. Ion loads each thumbnail in the background,
 * resized to 180x180 and centre-cropped, with the same drawable used for the placeholder and the
 * error image. Each returned cell gets a slide-in animation.
 */
package com.velbevo.fun.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.velbevo.fun.R;
import com.velbevo.lib.fun.items.PictureEntry;

import java.util.ArrayList;

public class PicEntryAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PictureEntry> mEntries;
	

	public PicEntryAdapter(Context context, ArrayList<PictureEntry> entries) {
		this.mContext = context;
		this.mEntries = entries;
	}

	@Override
	public int getCount() {
		return mEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return mEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// A null parent means the layout parameters on the root of item_pic_entry are ignored.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_pic_entry, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_pic_entry_image);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_pic_entry_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_pic_entry_title);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PictureEntry entry = mEntries.get(position);
		// When the URL is null no load runs, so a recycled cell keeps its previous thumbnail.
		if(entry.getImageUrl() != null) {
			Ion.with( holder.imageView)
			.resize(180, 180).centerCrop()
			.placeholder(R.drawable.empty_photo)
			.error(R.drawable.empty_photo)
			.load(entry.getImageUrl());
		}
		// Joins the time text and the count text with a slash, e.g. "T" and "N" give "T / N".
		holder.timeView.setText(entry.getTimeTxt() + " / " + entry.getNumTxt());
		holder.titleView.setText(entry.getTitle());
		
		// Set on every call, so reused cells animate too.
		convertView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));

		return convertView;
	}

	static class ViewHolder {
		ImageView imageView;
		TextView timeView, titleView;
	}

}
