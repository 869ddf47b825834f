/*
 * Pages through the items of a BaseListAdapter in a two-view switcher, binding each item into the
 * hidden view and then flipping to it with the given animations. currentIndex holds the position
 * shown last; moveNext and movePrevious wrap around the ends, and showRandomPage jumps to a random
 * item. After each flip the optional listener is told the index and view. setAdapter must be
 * called before any page is shown, because it supplies both the item data and the factory for the
 * two child views.
 */
package smith.vocabulary.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import smith.vocabulary.R;
import smith.vocabulary.adapter.BaseListAdapter;

/**
 * 翻页控件
 */
public class ViewSwitcher extends android.widget.ViewSwitcher {

    // 当前项目索引
    protected int currentIndex = 0;

    // 项目数据源
    protected BaseListAdapter adapter;

    // 页面切换回调
    protected OnItemClickListener listener;

    // 随机数发生器
    protected Random random;

    public ViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        random = new Random();
    }

    private int adapterCount() {
        // A missing adapter counts as zero items.
        return (adapter != null) ? adapter.getCount() : 0;
    }

    /** 显示随机页面 */
    public final void showRandomPage() {
        // A random index from 0 to count minus one, shown with a fade instead of a slide.
        currentIndex = random.nextInt(adapterCount());
        int inResId = android.R.anim.fade_in;
        int outResId = android.R.anim.fade_out;
        showPage(currentIndex, inResId, outResId);
    }

    /** 显示下一页 */
    public final void moveNext(int inResId, int outResId) {
        currentIndex++;
        // Wraps past the last item: with 5 items, index 4 moves to 0.
        if (currentIndex >= adapterCount()) {
            currentIndex = 0;
        }
        showPage(currentIndex, inResId, outResId);
    }

    /** 显示上一页 */
    public final void movePrevious() {
        currentIndex--;
        if (currentIndex < 0) {
            // Wraps before the first item: with 5 items, index 0 moves to 4.
            currentIndex = adapterCount() - 1;
        }
        int inResId = R.anim.slide_in_from_left;
        int outResId = R.anim.slide_out_to_right;
        showPage(currentIndex, inResId, outResId);
    }

    /**
     * 显示指定位置的索引页
     * @param index 项目索引
     * @param inResId 进入动画
     * @param outResId 退出动画
     */
    public final void showPage(int index, int inResId, int outResId) {
        currentIndex = index;
        // The next view is the hidden child, so binding it does not disturb the page on screen
        // before the flip.
        View view = getNextView();
        adapter.bindView(view, index);
        clearAnimation();
        // 进入动画
        if (inResId != 0) {
            setInAnimation(getContext(), inResId);
        }
        // 退出动画
        if (outResId != 0) {
            setOutAnimation(getContext(), outResId);
        }
        // 显示下一页
        showNext();
        if (listener != null) {
            listener.onItemClick(index, view);
        }
    }

    /**
     * 设置切换窗口项目的数据提供器
     * @param adapter 项目数据提供器
     */
    public final void setAdapter(final BaseListAdapter adapter) {
        this.adapter = adapter;
        // The adapter doubles as the view factory, and setFactory builds the two child views from
        // it.
        this.setFactory(adapter);
    }

    /**
     * 设置页面切换回调
     * @param listener 回调
     */
    public final void setListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

}
