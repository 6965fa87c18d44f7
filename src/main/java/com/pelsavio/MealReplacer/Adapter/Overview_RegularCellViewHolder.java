/*
 * Holds the views of one overview row without a chart: a week title, seven day labels, seven food
 * bars, seven water bars and seven weight labels. The constructor finds each view once by id, so
 * later binding only sets values on the cached fields. The ids match the graph row's, apart from
 * the parent layout id.
 */
package com.pelsavio.MealReplacer.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavio.MealReplacer.R;

/**
 * Package-private, so only code in this package can create it or touch its fields.
 */
class Overview_RegularCellViewHolder extends RecyclerView.ViewHolder
{
	TextView weekTitle;
	/**
	 * Index n in day, food, water and weight fields refers to the same day of the week.
	 */
	TextView day1;
	TextView day2;
	TextView day3;
	TextView day4;
	TextView day5;
	TextView day6;
	TextView day7;
	/**
	 * Food bars, ordered like the day labels.
	 */
	ProgressBar food1;
	ProgressBar food2;
	ProgressBar food3;
	ProgressBar food4;
	ProgressBar food5;
	ProgressBar food6;
	ProgressBar food7;
	/**
	 * Water bars, ordered like the day labels.
	 */
	ProgressBar water1;
	ProgressBar water2;
	ProgressBar water3;
	ProgressBar water4;
	ProgressBar water5;
	ProgressBar water6;
	ProgressBar water7;
	/**
	 * Weight labels, ordered like the day labels.
	 */
	TextView weight1;
	TextView weight2;
	TextView weight3;
	TextView weight4;
	TextView weight5;
	TextView weight6;
	TextView weight7;

	LinearLayout parentLayout;

	/**
	 * The view must come from the regular row layout; findViewById returns null for a missing id,
	 * leaving that field null.
	 */
	Overview_RegularCellViewHolder(View itemView)
	{
		super(itemView);
		weekTitle = itemView.findViewById(R.id.textView_OverviewCell_Title);
		day1 = itemView.findViewById(R.id.overview_TextView_Day_1);
		day2 = itemView.findViewById(R.id.overview_TextView_Day_2);
		day3 = itemView.findViewById(R.id.overview_TextView_Day_3);
		day4 = itemView.findViewById(R.id.overview_TextView_Day_4);
		day5 = itemView.findViewById(R.id.overview_TextView_Day_5);
		day6 = itemView.findViewById(R.id.overview_TextView_Day_6);
		day7 = itemView.findViewById(R.id.overview_TextView_Day_7);
		food1 = itemView.findViewById(R.id.overviewProgressBar_Food_1);
		food2 = itemView.findViewById(R.id.overviewProgressBar_Food_2);
		food3 = itemView.findViewById(R.id.overviewProgressBar_Food_3);
		food4 = itemView.findViewById(R.id.overviewProgressBar_Food_4);
		food5 = itemView.findViewById(R.id.overviewProgressBar_Food_5);
		food6 = itemView.findViewById(R.id.overviewProgressBar_Food_6);
		food7 = itemView.findViewById(R.id.overviewProgressBar_Food_7);
		water1 = itemView.findViewById(R.id.overviewProgressBar_Water_1);
		water2 = itemView.findViewById(R.id.overviewProgressBar_Water_2);
		water3 = itemView.findViewById(R.id.overviewProgressBar_Water_3);
		water4 = itemView.findViewById(R.id.overviewProgressBar_Water_4);
		water5 = itemView.findViewById(R.id.overviewProgressBar_Water_5);
		water6 = itemView.findViewById(R.id.overviewProgressBar_Water_6);
		water7 = itemView.findViewById(R.id.overviewProgressBar_Water_7);
		weight1 = itemView.findViewById(R.id.overview_TextView_Day_1_Weight);
		weight2 = itemView.findViewById(R.id.overview_TextView_Day_2_Weight);
		weight3 = itemView.findViewById(R.id.overview_TextView_Day_3_Weight);
		weight4 = itemView.findViewById(R.id.overview_TextView_Day_4_Weight);
		weight5 = itemView.findViewById(R.id.overview_TextView_Day_5_Weight);
		weight6 = itemView.findViewById(R.id.overview_TextView_Day_6_Weight);
		weight7 = itemView.findViewById(R.id.overview_TextView_Day_7_Weight);

		// This id belongs only to the regular row layout, so a graph row view passed here leaves
		// this field null.
		parentLayout = itemView.findViewById(R.id.layout_overviewcell_regular);
	}
}
