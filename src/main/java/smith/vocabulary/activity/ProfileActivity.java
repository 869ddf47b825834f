/*
 * Fills the member profile screen from application.member and the data store, or closes at once
 * when nobody is logged in. setupHeader shows name and email, a label for memberType, total study
 * time summed over all unit records, and the streak count with a " (+1)" mark when the last study
 * date is today. It then sets the header texts and five images from bitmapResources. The logout
 * button uses this activity's own listener, and the confirm button uses the inherited
 * buttonClickListener.
 */
package smith.vocabulary.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import smith.vocabulary.R;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.util.ScoreUtils;

public class ProfileActivity extends BaseActivity {

	private View.OnClickListener logoutClickListener = new ProfileCloseClickListener(this);

	@Override
	protected final void setupHeader() {
		if (!application.isLoggedIn()) {
			finish();
			// Returns before setContentView, so no view lookup runs against a layout that was
			// never set.
			return;
		}

		setContentView(R.layout.member);

		Button logout = (Button)findViewById(R.id.logout);
		logout.setOnClickListener(logoutClickListener);
		logout.setText("登出");
		logout.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());

		// The local is named cancel but holds R.id.confirm and uses the inherited
		// buttonClickListener.
		Button cancel = (Button)findViewById(R.id.confirm);
		cancel.setOnClickListener(buttonClickListener);
		cancel.setText("确定");
		cancel.setBackgroundDrawable(application.buttonDrawables.createSpinnerBackground());

		((TextView)findViewById(R.id.text1)).setText(application.member.name);
		((TextView)findViewById(R.id.text2)).setText(application.member.email);

		// Any memberType other than 1, 2 or 3 leaves the label empty.
		String type = "";
		switch (application.member.memberType) {
		case 1:
			type = "会员（未激活）";
			break;
		case 2:
			type = "会员";
			break;
		case 3:
			type = "会员（VIP）";
			break;
		}
		((TextView)findViewById(R.id.text3)).setText(type);

		// Sums studySeconds plus reviewSeconds over all records and formats the total as a
		// duration. Records (10,5) and (3,2) give 20. Null records give 0.
		int seconds = 0;
		final ArrayList<QuizResult> records = application.dataStore.getAllUnits();
		if (records != null) {
			for (QuizResult record : records) {
				seconds += record.studySeconds + record.reviewSeconds;
			}
		}
		((TextView)findViewById(R.id.text5)).setText(String.format("累计学习%s", ScoreUtils.formatDuration(seconds)));

		// 计算连续学习天数是否包括今天
		boolean streaked = false;
		Date date = application.member.lastStudyDate;
		// Compares year, month and day through the Date getters in the local time zone, so a study
		// late yesterday does not count. For example, streakDays 4 with lastStudyDate today shows
		// 连续学习4天 (+1). A null date never adds the mark.
		if (date != null) {
			Date current = new Date(System.currentTimeMillis());
			if (current.getYear() == date.getYear() &&
				current.getMonth() == date.getMonth() &&
				current.getDate() == date.getDate()) {
				streaked = true;
			}
		}
		((TextView)findViewById(R.id.text6)).setText(String.format("连续学习%d天%s", application.member.streakDays, streaked ? " (+1)" : ""));


		TextView hintView = (TextView) findViewById(R.id.hint);
		hintView.setText("会员");

		TextView titleView = (TextView)findViewById(R.id.title1);
		titleView.setText("会员资料");

		ImageView strengthView = (ImageView)findViewById(R.id.image1);
		strengthView.setImageDrawable(application.bitmapResources.getDrawable("L01"));

		ImageView partnersView = (ImageView)findViewById(R.id.image2);
		partnersView.setImageDrawable(application.bitmapResources.getDrawable("L02"));

		ImageView enduranceView = (ImageView)findViewById(R.id.image3);
		enduranceView.setImageDrawable(application.bitmapResources.getDrawable("L05"));

		ImageView calendarView = (ImageView)findViewById(R.id.image4);
		calendarView.setImageDrawable(application.bitmapResources.getDrawable("L06"));

		ImageView periodView = (ImageView)findViewById(R.id.image6);
		periodView.setImageDrawable(application.bitmapResources.getDrawable("L07"));

		super.setupHeader();
	}

}
