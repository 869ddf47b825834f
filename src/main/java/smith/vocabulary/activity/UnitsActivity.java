/*
 * Shows one word book as a three-tab screen. setupHeader loads the book selected by
 * application.bookIndex and rebuilds its units into application.units, the list the test screens
 * later index with unitIndex. It then binds three lists, each with its own adapter over that same
 * units list and its own item click listener, to tabs tagged tab1 to tab3. Dialog 194 offers a
 * test type for a unit and is titled with the unit number each time it is shown. On resume, all
 * three lists are invalidated so they redraw from the shared units, and the word list's earlier
 * selection may be restored.
 */
package smith.vocabulary.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import smith.vocabulary.R;
import smith.vocabulary.adapter.UnitBadgeAdapter;
import smith.vocabulary.adapter.UnitScoreAdapter;
import smith.vocabulary.adapter.UnitStarsAdapter;
import smith.vocabulary.support.DialogFactory;
import smith.vocabulary.data.StudyRecord;

/**
 * 具体某一词组的学习界面
 */
public class UnitsActivity extends BaseActivity {
    /**
     * 词组信息（当前词组）
     */
    private StudyRecord book;
    /**
     * 单词介绍的adapter
     */
    private UnitStarsAdapter wordAdapter;
    /**
     * 单元统计
     */
    private UnitBadgeAdapter testAdapter;
    /**
     * 用户成绩
     */
    private UnitScoreAdapter reviewAdapter;
    /**
     * 重要view
     */
    View learnTab, testTab, reviewTab;

    /**
     * 切换tab
     */
    private TabHost.OnTabChangeListener tabChangeListener = new UnitsTabChangeListener(this);
    /**
     * 单词简介
     */
    private AdapterView.OnItemClickListener learnClickListener = new UnitsWordsClickListener(this);
    /**
     * 单词提示
     */
    private AdapterView.OnItemClickListener testClickListener = new UnitsDialogClickListener(this);

    /**
     * flash卡
     */
    private AdapterView.OnItemClickListener reviewClickListener = new UnitsFlipClickListener(this);

    /**
     * 选择测试项：拼写？选择
     */
    private DialogInterface.OnClickListener unitDialogListener = new UnitsTestTypeListener(this);


    /**
     * 当前卡片
     */
    String currentTab = "tab1";

    /**
     * 切换时两个view各自播放动画
     */
    static void animateTabSwitch(UnitsActivity activity, View view, View otherView) {
        // A new Animation is loaded on each call; view plays av11 and otherView plays av02 at the
        // same time.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.av11));
        otherView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.av02));
    }

    /**
     * Builds the whole screen; the order matters because the units must exist before the adapters
     * wrap them.
     */
    @Override
    protected final void setupHeader() {
        setContentView(R.layout.activity_units);
        // The cast assumes getBooks() holds a StudyRecord at bookIndex.
        book = (StudyRecord) application.getBooks().get(application.bookIndex);
        // Units are rebuilt and stored in shared state each time this runs, replacing the list
        // from any book opened earlier.
        application.units = application.dataStore.buildUnits(book);
        ((TextView) findViewById(R.id.title_text)).setText(book.name);

        // 第一张卡片:学习
        View learnIndicator = View.inflate(this, R.layout.startup_task_button, null);
        learnIndicator.setBackgroundDrawable(application.buttonDrawables.createDefaultButtonBackground());

        // 第二张卡片:测试
        View testIndicator = View.inflate(this, R.layout.startup_task_button, null);
        testIndicator.setBackgroundDrawable(application.buttonDrawables.createDefaultButtonBackground());

        // 第三张卡片:别忘
        View reviewIndicator = View.inflate(this, R.layout.startup_task_button, null);
        reviewIndicator.setBackgroundDrawable(application.buttonDrawables.createDefaultButtonBackground());

        // The three indicators come from one layout and differ only in the image, label and
        // background set on each.
        ImageView lImage = (ImageView) learnIndicator.findViewById(R.id.btn_image);
        lImage.setImageDrawable(application.bitmapResources.getFirstUnitDrawable());
        TextView lText = (TextView) learnIndicator.findViewById(R.id.btn_text);
        lText.setText("学习");
        lText.setTextColor(application.buttonDrawables.createSelectedTextColors());

        ImageView tImage = (ImageView) testIndicator.findViewById(R.id.btn_image);
        tImage.setImageDrawable(application.bitmapResources.getSecondUnitDrawable());
        TextView tText = (TextView) testIndicator.findViewById(R.id.btn_text);
        tText.setText("测试");
        tText.setTextColor(application.buttonDrawables.createSelectedTextColors());

        ImageView brImage = (ImageView) reviewIndicator.findViewById(R.id.btn_image);
        brImage.setImageDrawable(application.bitmapResources.getThirdUnitDrawable());
        TextView brText = (TextView) reviewIndicator.findViewById(R.id.btn_text);
        brText.setText("别忘");
        brText.setTextColor(application.buttonDrawables.createSelectedTextColors());

        // All three adapters wrap the same application.units list, so a change to it shows in
        // every tab once the lists are invalidated.
        wordAdapter = new UnitStarsAdapter(this, application.units);
        ListView wordList = (ListView) findViewById(R.id.list_views);
        wordList.setAdapter(wordAdapter);
        wordList.setOnItemClickListener(learnClickListener);
        wordList.setSelector(application.buttonDrawables.createPressedBackground());

        testAdapter = new UnitBadgeAdapter(this, application.units);
        // testAdapter goes into the list with id reviews_views, and reviewAdapter below goes into
        // test_views.
        ListView testList = (ListView) findViewById(R.id.reviews_views);
        testList.setAdapter(testAdapter);
        testList.setOnItemClickListener(testClickListener);
        testList.setSelector(application.buttonDrawables.createPressedBackground());

        reviewAdapter = new UnitScoreAdapter(this, application.units);
        ListView reviewList = (ListView) findViewById(R.id.test_views);
        reviewList.setAdapter(reviewAdapter);
        reviewList.setOnItemClickListener(reviewClickListener);
        reviewList.setSelector(application.buttonDrawables.createPressedBackground());

        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // Required before addTab because this TabHost is found with findViewById rather than
        // supplied by a TabActivity.
        tabHost.setup();

        // The tag tab1 matches currentTab's default; each tab's content is an existing view in the
        // layout, named by id.
        tabHost.addTab(tabHost.newTabSpec("tab1")
                .setIndicator(learnIndicator)
                .setContent(R.id.ll01));
        tabHost.addTab(tabHost.newTabSpec("tab2")
                .setIndicator(testIndicator)
                .setContent(R.id.ll02));
        tabHost.addTab(tabHost.newTabSpec("tab3")
                .setIndicator(reviewIndicator)
                .setContent(R.id.ll03));
        // Set after the tabs are added, so selecting the first tab during addTab does not call the
        // listener.
        tabHost.setOnTabChangedListener(tabChangeListener);
        // The base header setup runs only after the whole screen is built.
        super.setupHeader();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 194:
                // Created once for id 194 and reused on later showings.
                dialog = DialogFactory.testAdapterDialog(this, unitDialogListener);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 194:
                // Unit numbers start at 1, so unitIndex 0 gives 第1单元; the title is set on every
                // showing, so it follows the unit current at that moment.
                dialog.setTitle(String.format("第%d单元", application.unitIndex + 1));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Invalidating all three lists makes them redraw from application.units each time the
        // screen returns to the foreground.
        wordAdapter.notifyDataSetInvalidated();
        testAdapter.notifyDataSetInvalidated();
        reviewAdapter.notifyDataSetInvalidated();

        // The last selected position is restored only when this book's key matches
        // application.lastDict. book.key must be non-null.
        if (book.key.equals(application.lastDict) && application.isLoggedIn())
            wordAdapter.setSelectedPosition(application.lastUnit);
    }

}
