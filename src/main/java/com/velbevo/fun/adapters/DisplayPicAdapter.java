/*
 * Pages through a list of pictures, building one view per position. Still pictures go into a
 * zoomable image view that Ion fills in the background, and GIFs are shown in a WebView that
 * renders a small HTML page holding the image. A single shared progress bar is shown when a page
 * is created and hidden when Ion's load completes or the WebView page finishes. destroyItem
 * removes each page and destroys WebViews, and isViewFromObject works because instantiateItem
 * returns the page view itself as its key.
 */
package com.velbevo.fun.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.velbevo.fun.R;
import com.velbevo.fun.ui.TouchImageView;
import com.velbevo.lib.fun.items.Picture;
import com.velbevo.lib.fun.utils.LogUtil;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

public class DisplayPicAdapter extends PagerAdapter {

	private ArrayList<Picture> mPictures;
	private Activity mContext;
	/**
	 * Applies to every position, so the whole adapter runs either in GIF mode or in still-picture
	 * mode.
	 */
	private boolean mIsGif;
	private SmoothProgressBar mProgressBar;

	public DisplayPicAdapter(Context context, ArrayList<Picture> pictures,
			boolean isGif, SmoothProgressBar progressBar) {
		this.mPictures = pictures;
		// The cast means callers must pass an Activity, or construction throws ClassCastException.
		this.mContext = (Activity) context;
		this.mIsGif = isGif;
		this.mProgressBar = progressBar;
	}

	@Override
	public int getCount() {
		return mPictures.size();
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		LogUtil.log("---- instantiateItem -------" + position);
		// The pager may create neighbouring pages too, and each creation shows the same bar;
		// whichever load finishes first hides it.
		mProgressBar.setVisibility(View.VISIBLE);
		// In GIF mode this view is discarded and replaced by the WebView.
		View img = new TouchImageView(mContext);
		if (mIsGif) {
			img = getGifImage(position);
		} else {
			Ion.with(mContext).load(mPictures.get(position).getImageUrl())
					.withBitmap().placeholder(R.drawable.ic_default)
					.error(R.drawable.ic_network_unavailable).intoImageView((TouchImageView) img)
					.setCallback(new FutureCallback<ImageView>(){

						@Override
						public void onCompleted(Exception e, ImageView result) {
							// Ion calls this on success and on failure (e non-null), so the bar is
							// hidden either way.
							mProgressBar.setVisibility(View.GONE);
						}
						
					});
		}
		// The added view is also returned as the page key that isViewFromObject and destroyItem
		// receive.
		container.addView(img, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		return img;
	}

	private View getGifImage(int position) {
		WebView gifView = new WebView(mContext);
		gifView.setBackgroundColor(Color.parseColor("#FF8C00"));
		WebSettings webSettings = gifView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// The single %s is filled with the image URL; absolute positioning with auto margins on
		// all four sides centres the image both ways, and the body colour matches the WebView
		// background set above.
		String customHtml = "<html><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" /><body style=\"text-align: center; "
				+ "background-color: #FF8C00; vertical-align: middle; \"><p> <img style=\"position: absolute; "
				+ "margin: auto; top: 0; left: 0; right: 0; bottom: 0;\" src = \"%s\"/></p></body></html>";
		customHtml = String.format(customHtml, mPictures.get(position)
				.getImageUrl());
		gifView.loadData(customHtml, "text/html", "UTF-8");
		gifView.setWebViewClient(myClient);
		
		return gifView;
	}

	/**
	 * One client is shared by every GIF page, so any page that finishes loading hides the shared
	 * bar.
	 */
	WebViewClient myClient = new WebViewClient() {

		@Override
		public void onPageFinished(WebView view, String url) {
			mProgressBar.setVisibility(View.GONE);
		}

	};

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		LogUtil.log("---- destroyItem -------" + position);
		container.removeView((View) object);
		// The WebView is destroyed only after it is detached, which releases its resources; image
		// views need no such step.
		if (object instanceof WebView)
			((WebView) object).destroy();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
