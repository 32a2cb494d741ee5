/*
 * Supplies thumbnail rows for a list of pictures, reusing row views through a ViewHolder kept in
 * each view's tag. URLs ending in "gif" are loaded by Picasso at 100x100, and other URLs by Ion at
 * 80x80. Both loaders centre-crop and use the same placeholder and error drawables. Every row that
 * is returned gets a slide-in animation.
 */
package com.velbevo.fun.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;
import com.velbevo.fun.R;
import com.velbevo.lib.fun.items.Picture;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PicAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<Picture> mPics;
	

	public PicAdapter(Context context, ArrayList<Picture> pics) {
		this.mContext = context;
		this.mPics = pics;
		
	}

	@Override
	public int getCount() {
		return mPics.size();
	}

	@Override
	public Object getItem(int position) {
		return mPics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			// With a null parent, the layout parameters on the root of item_pic are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_pic_image);
			// Storing the holder in the tag lets recycled views skip findViewById.
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Picture pic = mPics.get(position);
		// With a null URL no load is started, and the image view keeps whatever drawable it
		// already has.
		if(pic.getImageUrl() != null) {
			//如果是gif，用Picasso
			if(pic.getImageUrl().endsWith("gif")) {
				Picasso.with( mContext )
                .load( pic.getImageUrl() )
                .resize( 100, 100 )
                .centerCrop()
                .placeholder(R.drawable.ic_default)
				.error(R.drawable.ic_network_unavailable)
                .into( holder.imageView );
			}
			else {
				Ion.with( holder.imageView)
				.resize(80, 80).centerCrop()
				.placeholder(R.drawable.ic_default)
				.error(R.drawable.ic_network_unavailable)
				.load(pic.getImageUrl());
			}
		}
		// Set on every call, so recycled rows animate in as well as new ones.
		convertView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
		return convertView;
	}
	
	static class ViewHolder {
		ImageView imageView;
	}

}
