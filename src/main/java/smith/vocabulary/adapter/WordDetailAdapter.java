/*
 * Shows the full details of word groups, one per row: the name, a bracketed phonetic in a bundled
 * font, the meaning lines and up to three example phrases. Each phrase has its own row, hidden
 * when that phrase is null. Groups not yet loaded are filled through app.dataStore.loadWord during
 * binding. makeView sets the fixed chip labels once per inflated view, so bindItem handles only
 * per-word content and row visibility.
 */
package smith.vocabulary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import smith.vocabulary.R;
import smith.vocabulary.data.WordGroup;

public final class WordDetailAdapter extends BaseListAdapter
{
	/**
	 * It is created from the SEGOEUI.TTF asset in the constructor and reused for the phonetic text
	 * of every row.
	 */
	private Typeface phoneticTypeface;
	
	public WordDetailAdapter(Context context, ArrayList groups)
	{
		super(context);
		this.initItems = groups;
		phoneticTypeface = Typeface.createFromAsset(context.getAssets(), "SEGOEUI.TTF");
	}
	
	/**
	 * The value is wrapped in a span before Html.fromHtml. Markup in the word data, such as bold
	 * tags, is therefore rendered as styled text rather than shown literally.
	 */
	private static void setHtmlText(TextView text, String html)
	{
		text.setText(Html.fromHtml("<span>" + html + "</span>"));
	}
	
	@Override
	public final void bindItem(Object data, View convertView, int position)
	{
		WordGroup group = (WordGroup)data;
		View child;

		// Details are filled only for groups whose loaded flag is false. Loaded groups are shown
		// with whatever fields they already hold.
		if(!group.loaded)
		{
			app.dataStore.loadWord(group);
		}
		
		((TextView)convertView.findViewById(R.id.word)).setText(group.name);
		
		TextView phoneticText = (TextView)convertView.findViewById(R.id.phonetic);
		View phoneticRow = convertView.findViewById(R.id.row_phonetic);
		
		// A null or empty phonetic hides the row. Otherwise it is shown in square brackets
		// with the phonetic font.
		if(group.phonetic == null || group.phonetic.length() == 0)
		{
			phoneticRow.setVisibility(View.GONE);
		}
		else
		{
			phoneticRow.setVisibility(View.VISIBLE);
			setHtmlText(phoneticText, "[" + group.phonetic + "]");
			phoneticText.setTypeface(phoneticTypeface);
		}

		// The meaning row has no visibility check and always shows the lines that joinLines
		// produces.
		setHtmlText((TextView)convertView.findViewById(R.id.meaning), group.joinLines());
		
		child = convertView.findViewById(R.id.row_phrase_3);
	
		// getExample(2) fills the third phrase row, and a null result hides that row.
		// getExample(1) and getExample(0) below work the same way for the second and first rows.
		String phrase3 = group.getExample(2);
		
		if(phrase3 == null)
		{
			child.setVisibility(View.GONE);
		}
		else
		{
			child.setVisibility(View.VISIBLE);
			setHtmlText((TextView)convertView.findViewById(R.id.phrase_3), phrase3);
		}

		child = convertView.findViewById(R.id.row_phrase_2);
		
		String phrase2 = group.getExample(1);
		
		if(phrase2 == null)
		{
			child.setVisibility(View.GONE);
		}
		else
		{
			child.setVisibility(View.VISIBLE);
			setHtmlText((TextView)convertView.findViewById(R.id.phrase_2), phrase2);
		}

		child = convertView.findViewById(R.id.row_phrase);
		
		String phrase = group.getExample(0);
		
		if(phrase == null)
		{
			child.setVisibility(View.GONE);
		}
		else
		{
			child.setVisibility(View.VISIBLE);
			setHtmlText((TextView)convertView.findViewById(R.id.phrase), phrase);
		}

		View synonymRow = convertView.findViewById(R.id.row_synonym);
		View antonymRow = convertView.findViewById(R.id.row_antonym);
		View derivativeRow = convertView.findViewById(R.id.row_derivative);
		
		// Synonym, antonym and derivative rows are hidden for every word, so their labels set in
		// makeView never appear.
		synonymRow.setVisibility(View.GONE);
		antonymRow.setVisibility(View.GONE);
		derivativeRow.setVisibility(View.GONE);
	}

	@Override
	public final View makeView()
	{
		// Labels and chip backgrounds are set here rather than in bindItem because they are the
		// same for every word and survive view reuse.
		View view = LayoutInflater.from(context).inflate(R.layout.word_detail, null);
		
		TextView labelText;
		
		labelText = (TextView)view.findViewById(R.id.label_phonetic);
		labelText.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		labelText.setText("音标");
		
		labelText = (TextView)view.findViewById(R.id.label_meaning);
		labelText.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		labelText.setText("释义");

		labelText = (TextView)view.findViewById(R.id.label_synonym);
		labelText.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		labelText.setText("同义");

		labelText = (TextView)view.findViewById(R.id.label_antonym);
		labelText.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		labelText.setText("反义");

		labelText = (TextView)view.findViewById(R.id.label_phrase);
		labelText.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		labelText.setText("词组");

		labelText = (TextView)view.findViewById(R.id.label_phrase2);
		labelText.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		labelText.setText("#1");

		labelText = (TextView)view.findViewById(R.id.label_phrase3);
		labelText.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		labelText.setText("#2");

		labelText = (TextView)view.findViewById(R.id.label_phrase4);
		labelText.setBackgroundDrawable(app.buttonDrawables.createChipBackground());
		labelText.setText("#3");
		
		return view;
	}
}
