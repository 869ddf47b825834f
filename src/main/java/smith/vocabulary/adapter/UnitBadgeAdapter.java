/*
 * Shows one row per unit from a list of QuizResult items, labelled with the unit number as 第N单元.
 * For a logged-in user the row also shows up to three badge images chosen from the three scores.
 * When nobody is logged in, the badge container is hidden and binding stops after the label.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.data.QuizResult;

public final class UnitBadgeAdapter extends BaseListAdapter
{
	public UnitBadgeAdapter(Context context, ArrayList results)
	{
		super(context);
		
		this.initItems = results;
	}
	
	/**
	 * A null key hides the image and drops its drawable, so a recycled row never keeps a badge
	 * from an earlier unit.
	 */
	private void showBadge(ImageView view, String iconName)
	{
		if(iconName != null)
		{
			view.setVisibility(View.VISIBLE);
			view.setImageDrawable(app.bitmapResources.getDrawable(iconName));
		}
		else
		{
			view.setVisibility(View.GONE);
			view.setImageDrawable(null);
		}
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		QuizResult item = (QuizResult)data;
		TextView text;

		text = (TextView)convertView.findViewById(R.id.primary);
		text.setText(String.format("第%d单元", item.number));
		
		View badgesContainer = convertView.findViewById(R.id.extra);
		
		if(app.isLoggedIn())
		{
			badgesContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			badgesContainer.setVisibility(View.GONE);
			return;
		}
		
		// Each score maps to a key by threshold. 90 or more gives the key ending in 2, at least 75
		// gives the one ending in 1, and at least 60 the one ending in 0. Anything lower gives
		// null, which hides that badge. For example, a score1 of 80 selects LM11.
		showBadge((ImageView)convertView.findViewById(R.id.star1), item.score1 >= 90 ? "LM12" : (item.score1 >= 75 ? "LM11" : (item.score1 >= 60 ? "LM10" : null)));
		showBadge((ImageView)convertView.findViewById(R.id.star2), item.score2 >= 90 ? "LM22" : (item.score2 >= 75 ? "LM21" : (item.score2 >= 60 ? "LM20" : null)));
		showBadge((ImageView)convertView.findViewById(R.id.star3), item.score3 >= 90 ? "LM32" : (item.score3 >= 75 ? "LM31" : (item.score3 >= 60 ? "LM30" : null)));
	}

	@Override
	public final View makeView()
	{
		return LayoutInflater.from(context).inflate(R.layout.unit_bages_item, null);
	}
}
