package com.solrerix.bubbleslivewallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

// The list adapter of the wallpaper and sprite pickers: each row shows its picture and its name
// beside a single-choice mark.
public class MyAdp extends BaseAdapter {

	private ArrayList<ListData> list;
	private Context context;
	/**
	 * -1 checks no row.
	 */
	private int position = -1;

	// type is 0 for the wallpapers and 1 for the sprites; both lists show their rows alike.
	public MyAdp(ArrayList<ListData> list, Context context, int type) {
		this.list = list;
		this.context = context;
	}

	// takes the newly chosen position
	public void setposition(int position) {
		this.position = position;
		// Redraws every row so the mark moves.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) convertView;
		if (row == null) {
			// The root of this layout is a CheckedTextView, which the cast relies on.
			row = (CheckedTextView) LayoutInflater.from(context).inflate(
					android.R.layout.select_dialog_singlechoice, parent, false);
		}
		ListData data = list.get(position);
		row.setText(data.fname);
		// Picture on the left, at its own size.
		row.setCompoundDrawablesWithIntrinsicBounds(data.photo, 0, 0, 0);
		// Set both ways so a recycled row loses an old mark.
		row.setChecked(position == this.position);
		return row;
	}
}
