/*
 * Shows one entry's pictures. onCreate reads the dataFrom, title, num and url extras, fetches the
 * page through PictureRequest on this activity's own Volley queue and appends the result to
 * mPictures, which feeds the grid. A tap builds a DisplayPicAdapter over the same list and shows
 * the pager at that position. Back closes the pager before it closes the activity, and onDestroy
 * stops the queue.
 */
package com.velbevo.fun.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.velbevo.fun.R;
import com.velbevo.fun.adapters.DisplayPicAdapter;
import com.velbevo.fun.adapters.PicAdapter;
import com.velbevo.fun.fragments.MainPicEntryFragment;
import com.velbevo.fun.utils.VolleyErrorUtil;
import com.velbevo.lib.fun.PictureRequest;
import com.velbevo.lib.fun.items.Picture;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

/**
 * Thumbnails of one entry's scroll page. A tap shows the pictures full-screen in a pager, and Back
 * returns from the pager to the grid.
 */
public class PicListActivity extends Activity implements AdapterView.OnItemClickListener {

	private ArrayList<Picture> mPictures = new ArrayList<Picture>();
	private PicAdapter mAdapter;
	private ViewPager mPager;
	private SmoothProgressBar mProgressBar;
	private int mDataFrom;
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_list);
		Intent intent = getIntent();
		// Without a dataFrom extra the page counts as the GIF source, which later decides what
		// onItemClick passes to DisplayPicAdapter.
		mDataFrom = intent.getIntExtra("dataFrom", MainPicEntryFragment.DATA_FROM_GIF);
		// For example, title "Jumpers" and num 2 give "Jumpers (2)"; a missing num shows 0.
		setTitle(intent.getStringExtra("title") + " (" + intent.getIntExtra("num", 0) + ")");

		mPager = (ViewPager) findViewById(R.id.pic_pager);
		mProgressBar = (SmoothProgressBar) findViewById(R.id.pic_progress);
		GridView gridView = (GridView) findViewById(R.id.pic_gridview);
		mAdapter = new PicAdapter(this, mPictures);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(this);

		mRequestQueue = Volley.newRequestQueue(this);
		PictureRequest.getPics(intent.getStringExtra("url"), mRequestQueue,
				new PictureRequest.OnPicFetchedListener() {

					@Override
					public void onFetched(ArrayList<Picture> pics) {
						// Pictures are appended to the list the grid adapter holds, and then the
						// grid is told to redraw.
						mPictures.addAll(pics);
						mAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyErrorUtil.ToastAndLog(PicListActivity.this, error, "pics");
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is rebuilt on each tap so it sees every picture fetched so far; the flag is
		// true only for the GIF source.
		mPager.setAdapter(new DisplayPicAdapter(this, mPictures,
				mDataFrom == MainPicEntryFragment.DATA_FROM_GIF, mProgressBar));
		mPager.setCurrentItem(position);
		mPager.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		if (mPager.getVisibility() == View.VISIBLE) {
			mPager.setVisibility(View.GONE);
			// Dropping the adapter releases the pager's pages, and the progress bar they may have
			// shown is hidden too.
			mPager.setAdapter(null);
			mProgressBar.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		mRequestQueue.stop();
		super.onDestroy();
	}
}
