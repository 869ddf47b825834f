/*
 * Shows one row per unit with its number and a progress percentage. The percentage comes from the
 * QuizResult only while a user is logged in; otherwise every row reads 0.0% in gray.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.data.QuizResult;

public final class UnitScoreAdapter extends BaseListAdapter
{
	public UnitScoreAdapter(Context context, ArrayList scores)
	{
		super(context);
		
		this.initItems = scores;
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		QuizResult item = (QuizResult)data;
		TextView text;

		text = (TextView)convertView.findViewById(R.id.primary);
		text.setText(String.format("第%d单元", item.number));
		
		text = (TextView)convertView.findViewById(R.id.score);
		
		if(app.isLoggedIn())
		{
			text.setText(item.progressPercent + "%");
			
			// Gray is chosen by exact string match with "0.0", the same text shown when logged
			// out. Any other value is drawn in opaque black.
			if("0.0".equals(item.progressPercent))
			{
				text.setTextColor(0xff999999);
			}
			else
			{
				text.setTextColor(0xff000000);
			}
			
		}
		else
		{
			text.setText("0.0%");
			text.setTextColor(0xff999999);
		}
		
	}

	@Override
	public final View makeView()
	{
		return LayoutInflater.from(context).inflate(R.layout.unit_score_item, null);
	}
}
