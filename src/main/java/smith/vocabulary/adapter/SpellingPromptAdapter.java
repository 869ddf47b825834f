/*
 * Shows each Answer in the caller's list as a short row holding only its prompt text.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.data.Answer;

public final class SpellingPromptAdapter extends BaseListAdapter
{
	/**
	 * The list is used as given, not copied, and each element must be an Answer or bindItem's cast
	 * fails.
	 */
	public SpellingPromptAdapter(Context context, ArrayList words)
	{
		super(context);
		this.initItems = words;
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		Answer answer = (Answer)data;
		((TextView)convertView.findViewById(R.id.primary)).setText(answer.prompt);
	}

	@Override
	public final View makeView()
	{
		return LayoutInflater.from(context).inflate(R.layout.wordlist_item_short, null);
	}
}
