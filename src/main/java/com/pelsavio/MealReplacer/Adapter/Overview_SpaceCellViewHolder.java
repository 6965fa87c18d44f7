/*
 * Holds the single title view of a section header row in the overview list.
 */
package com.pelsavio.MealReplacer.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavio.MealReplacer.R;

class Overview_SpaceCellViewHolder extends RecyclerView.ViewHolder
{
	TextView sectionHeaderTitle;

	Overview_SpaceCellViewHolder(View itemView)
	{
		super(itemView);
		// Null if the inflated layout has no view with this id.
		sectionHeaderTitle = itemView.findViewById(R.id.textView_Cell_Space_Title);
	}
}
