/*
 * Shows one row per unit with its number, a " *" marker on the selected unit and up to five star
 * icons. The stars appear only for a logged-in user and come from the unit's combined study and
 * review seconds. The four star drawables are fetched once in the constructor and shared by all
 * rows. setSelectedPosition stores the unit number to mark and invalidates the list so rows are
 * rebound.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.data.QuizResult;

public final class UnitStarsAdapter extends BaseListAdapter
{	
	private Drawable fullStarIcon, halfStarIcon, quarterStarIcon, emptyStarIcon;
	/**
	 * bindItem reuses this scratch list to collect one row's icons and clears it before and after
	 * each use.
	 */
	private ArrayList stars = new ArrayList();
	/**
	 * These hold the current row's image views only during bindItem and are reassigned on every
	 * bind.
	 */
	private ImageView star1, star2, star3, star4, star5;
	private int selectedUnit = 0;
	
	public UnitStarsAdapter(Context context, ArrayList results)
	{
		super(context);
		
		this.initItems = results;
		
		fullStarIcon = app.bitmapResources.getDrawable("LM03");
		halfStarIcon = app.bitmapResources.getDrawable("LM02");
		quarterStarIcon = app.bitmapResources.getDrawable("LM01");
		emptyStarIcon = app.bitmapResources.getDrawable("LM00");
	}
	
	/**
	 * The stored value is compared with QuizResult.number in bindItem, not with a list index.
	 */
	public final void setSelectedPosition(int selectedPosition)
	{
		this.selectedUnit = selectedPosition;
		this.notifyDataSetInvalidated();
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		QuizResult item = (QuizResult)data;
		TextView text;
		String mark;
		
		text = (TextView)convertView.findViewById(R.id.primary);
		mark = (item.number == selectedUnit ? " *" : "");
		text.setText(String.format("第%d单元%s", item.number, mark));
		
		View starsContainer = convertView.findViewById(R.id.secondary);
		
		if(app.isLoggedIn())
		{
			starsContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			starsContainer.setVisibility(View.GONE);
			return;
		}
		
		star1 = (ImageView)convertView.findViewById(R.id.star1);
		star2 = (ImageView)convertView.findViewById(R.id.star2);
		star3 = (ImageView)convertView.findViewById(R.id.star3);
		star4 = (ImageView)convertView.findViewById(R.id.star4);
		star5 = (ImageView)convertView.findViewById(R.id.star5);
		
		// A recycled row may still show another unit's stars, so all five are cleared before the
		// new ones are set.
		star1.setImageDrawable(null);
		star2.setImageDrawable(null);
		star3.setImageDrawable(null);
		star4.setImageDrawable(null);
		star5.setImageDrawable(null);
		
		stars.clear();
		
		int sum = item.studySeconds + item.reviewSeconds;
		
		// Some progress, but less than a quarter star
		if(sum > 0 && sum < 360)
		{
			star1.setImageDrawable(emptyStarIcon);
			return;
		}
		
		// 9000 per full star, 1800 per half star, 360 per quarter star
		int fullStars = sum / 9000;
		sum -= 9000 * fullStars;
		
		int halfStars = sum / 1800;
		sum -= 1800 * halfStars;
		
		// For 11160 seconds: 1 full star leaves 2160, 1 half star leaves 360, then 1 quarter star.
		// A sum of 0 adds nothing and leaves all five slots empty.
		int quarterStars = sum / 360;

		for(int i = 0; i < fullStars; i++)
		{
			stars.add(fullStarIcon);
		}

		// Half and quarter stars are skipped once five full stars exist. The list can still grow
		// past five, and only its first five entries are shown below.
		if(stars.size() < 5)
		{
			for(int i = 0; i < halfStars; i++)
			{
				stars.add(halfStarIcon);
			}
		}
		
		if(stars.size() < 5)
		{
			for(int i = 0; i < quarterStars; i++)
			{
				stars.add(quarterStarIcon);
			}
		}

		int count = stars.size();
		
		if(count > 0)
			star1.setImageDrawable((Drawable)stars.get(0));
		if(count >= 2)
			star2.setImageDrawable((Drawable)stars.get(1));
		if(count >= 3)
			star3.setImageDrawable((Drawable)stars.get(2));
		if(count >= 4)
			star4.setImageDrawable((Drawable)stars.get(3));
		if(count >= 5)
			star5.setImageDrawable((Drawable)stars.get(4));
		
		stars.clear();
	}

	@Override
	public final View makeView()
	{
		return LayoutInflater.from(context).inflate(R.layout.unit_list_item, null);
	}
}
