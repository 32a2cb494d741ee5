/*
 * Shows a grid of picture entries from one of four sources, picked by the "flag" argument, and
 * fetches them through PictureRequest on a Volley queue made for each view. onCreateView reads the
 * source, builds the listeners, sets up pull-to-refresh and the background, and starts the first
 * fetch before the adapter wraps the shared mEntries list. The success listener refills that list
 * in place and notifies the adapter. The error listener ends the refresh and shows the empty view
 * if nothing is loaded. A pull forces a new fetch, and tapping an entry opens PicListActivity with
 * that entry's source, URL, title and count.
 */
package com.velbevo.fun.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.velbevo.fun.R;
import com.velbevo.fun.activities.PicListActivity;
import com.velbevo.fun.adapters.PicEntryAdapter;
import com.velbevo.fun.utils.VolleyErrorUtil;
import com.velbevo.lib.fun.PictureRequest;
import com.velbevo.lib.fun.items.PictureEntry;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class MainPicEntryFragment extends Fragment implements AdapterView.OnItemClickListener, OnRefreshListener {

	private PictureRequest.OnPicEntryFetchedListener mListener;
	private ArrayList<PictureEntry> mEntries;
	private Response.ErrorListener mErrorListener;
	private PicEntryAdapter mAdapter;
	private RequestQueue mRequestQueue;

	/**
	 * These four values are the only ones that configBg and refreshEntries act on.
	 */
	public static final int DATA_FROM_GIF = 11;
	public static final int DATA_FROM_TUCAO = 12;
	public static final int DATA_FROM_BAOZOU = 13;
	public static final int DATA_FROM_COLD = 14;

	private int mDataFrom;
	private TextView mEmptyView;
	private PullToRefreshLayout mPullToRefreshLayout;

	/**
	 * Stores the source under "flag", the key that onCreateView reads.
	 */
	public static MainPicEntryFragment newInstance(int flag) {
		final MainPicEntryFragment instance = new MainPicEntryFragment();
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRequestQueue = Volley.newRequestQueue(getActivity());
		// Without arguments the source is GIF; with arguments but no "flag", getInt gives 0, which
		// matches no source, so no background is set and no fetch runs.
		mDataFrom = DATA_FROM_GIF;
		Bundle bd = getArguments();
		if (bd != null) {
			mDataFrom = bd.getInt("flag");
		}

		// This must run before initLVData, because refreshEntries passes mListener and
		// mErrorListener to the request.
		initListener();
		View rootView = inflater.inflate(R.layout.frag_main_pic_entry, null);
		
		// This must be set up before initLVData, which calls setRefreshing on it.
		mPullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
	    ActionBarPullToRefresh.from(getActivity())
	            .allChildrenArePullable()
	            .listener(this)
	            .setup(mPullToRefreshLayout);
		
		configBg(rootView);
		GridView gridView = (GridView) rootView
				.findViewById(R.id.gif_gridview);
		mEmptyView = (TextView)rootView.findViewById(R.id.gif_empty);
		
		initLVData(false);
		// The adapter is created after the request is queued; Volley delivers responses later on
		// the main thread, so the listeners see mAdapter set.
		mAdapter = new PicEntryAdapter(getActivity(), mEntries);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(this);

		return rootView;
	}

	private void initListener() {
		mListener = new PictureRequest.OnPicEntryFetchedListener() {

			@Override
			public void onFetched(ArrayList<PictureEntry> entries) {
				// A null or empty result keeps the previous entries, yet the refresh still ends
				// and the empty view is hidden.
				if(entries != null && !entries.isEmpty()) {
					// The list is cleared and refilled in place, because the adapter holds this
					// same instance.
					mEntries.clear();
					mEntries.addAll(entries);
				}
				mAdapter.notifyDataSetChanged();
				mPullToRefreshLayout.setRefreshComplete();
				mEmptyView.setVisibility(View.GONE);
			}
		};

		mErrorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				gameOver();
				VolleyErrorUtil.ToastAndLog(getActivity(), error, "picEntry");
			}
		};
	}

	protected void gameOver() {
		mPullToRefreshLayout.setRefreshComplete();
		// The empty view appears only when nothing has loaded, so a failed refresh leaves earlier
		// entries on screen.
		if(mAdapter == null || mAdapter.isEmpty()) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	private void configBg(View rootView) {
		// Any other value leaves the layout's own background.
		switch (mDataFrom) {
		case DATA_FROM_GIF:
			rootView.setBackgroundResource(R.drawable.bg_gif);
			break;
		case DATA_FROM_TUCAO:
			rootView.setBackgroundResource(R.drawable.bg_tucao);
			break;
		case DATA_FROM_BAOZOU:
			rootView.setBackgroundResource(R.drawable.bg_baozou);
			break;
		case DATA_FROM_COLD:
			rootView.setBackgroundResource(R.drawable.bg_cold);
			break;
		}
	}

	// 初始化图片条目的数据
	private void initLVData(boolean force) {
		// mEntries outlives the view, so when the view is recreated with entries already loaded,
		// no fetch starts unless it is forced.
		if (mEntries == null) {
			mEntries = new ArrayList<PictureEntry>();
		}
		if (mEntries.isEmpty() || force) {
			mPullToRefreshLayout.setRefreshing(true);
			refreshEntries();
		}
	}

	private void refreshEntries() {
		switch (mDataFrom) {
		case DATA_FROM_GIF:
			PictureRequest.getGifEntries(mRequestQueue, mListener, mErrorListener);
			break;
		case DATA_FROM_TUCAO:
			PictureRequest.getTucaoEntries(mRequestQueue, mListener, mErrorListener);
			break;
		case DATA_FROM_BAOZOU:
			PictureRequest.getBaozouEntries(mRequestQueue, mListener, mErrorListener);
			break;
		case DATA_FROM_COLD:
			PictureRequest.getColdEntries(mRequestQueue, mListener, mErrorListener);
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(getActivity(), PicListActivity.class);
		intent.putExtra("dataFrom", mDataFrom);
		// Both values come from the tapped entry, whose index matches the adapter's because the
		// adapter wraps mEntries.
		intent.putExtra("url", mEntries.get(position).getChildrenUrl());
		intent.putExtra("title", mEntries.get(position).getTitle());
		String numTxt = mEntries.get(position).getNumTxt();
		// The last character of the count text is dropped and the rest is parsed, e.g. "12x" gives
		// 12; text whose remainder is not digits throws NumberFormatException.
		int num = Integer.parseInt(numTxt.substring(0, numTxt.length() - 1));
		intent.putExtra("num", num);
		startActivity(intent);
	}

	@Override
	public void onRefreshStarted(View view) {
		// Forcing bypasses the non-empty check, so each pull refetches even when entries exist.
		initLVData(true);
	}

	@Override
	public void onDestroyView() {
		// onCreateView() starts a new queue each time: stop this view's queue and its threads.
		mRequestQueue.stop();
		super.onDestroyView();
	}

}
