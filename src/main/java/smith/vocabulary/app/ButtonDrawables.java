/*
 * Builds the drawables and text colour lists that style buttons, tabs, chips and spinners, all in
 * code instead of from resources. Static helpers wrap two drawables into a StateListDrawable keyed
 * on the selected, enabled or pressed state. The instance methods combine those helpers with
 * rounded, padded or stroked shapes. They read colours from the static one-entry palettes through
 * themeIndex and convert corner radii from dp with the application's display metrics, while
 * padding values go in as raw pixels.
 */
package smith.vocabulary.app;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

public final class ButtonDrawables extends ManagerBase
{
	// field
	private static final int[] primaryColors = { 0xff2682e5 };
	private static final int[] accentColors = { 0xff38a2f8 };
	/**
	 * Alpha 0x33 over the accent hue gives a translucent wash, used for the pressed and checked
	 * states.
	 */
	private static final int[] highlightColors = { 0x3338a2f8 };
	private static final int[] textColors = { 0xff186ab4 };
	/**
	 * Indexes every palette array, and each array holds one colour, so only 0 is valid; any other
	 * value makes the theme-dependent methods throw ArrayIndexOutOfBoundsException.
	 */
	public int themeIndex = 0;

	// constructor
	public ButtonDrawables(Application application)
	{
		super(application);
	}

	// method
	private float dpToPx(int dp)
	{
		// For example, 4 dp on a density-2.0 screen gives 8.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, app.getResources().getDisplayMetrics());
	}

	/**
	 * StateListDrawable uses the first entry whose states match, so selected wins over the plain
	 * enabled look; a disabled view that is not selected matches neither entry.
	 */
	public static Drawable createSelectedDrawable(Drawable toNormalState, Drawable toSelectedState)
	{
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_selected }, toSelectedState);
		drawable.addState(new int[] { android.R.attr.state_enabled }, toNormalState);
		return drawable;
	}

	/**
	 * Enabled and its negation cover every possible state, so one of the two entries always
	 * applies.
	 */
	public static Drawable createEnabledDrawable(Drawable toNormalState, Drawable toDisabledState)
	{
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_enabled }, toNormalState);
		drawable.addState(new int[] { -android.R.attr.state_enabled }, toDisabledState);
		return drawable;
	}

	/**
	 * Pressed is added first because a pressed view is also enabled and would otherwise always
	 * match the normal entry.
	 */
	private static Drawable createPressedDrawable(Drawable toNormalState, Drawable toPressedState)
	{
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, toPressedState);
		drawable.addState(new int[] { android.R.attr.state_enabled }, toNormalState);
		return drawable;
	}

	/**
	 * ColorStateList takes the first matching set, giving white only while pressed and enabled;
	 * the empty set matches every other state and gives dark grey.
	 */
	public static ColorStateList createTextColorList()
	{
		int[][] stateSets = new int[][] {{ android.R.attr.state_pressed, android.R.attr.state_enabled }, {} };
		int[] colors = new int[] { 0xffffffff, 0xff4b4e53 };
		return new ColorStateList(stateSets, colors);
	}

	public static Drawable createPaddedBackground()
	{
		// Alpha 0 makes the fill invisible, so this drawable only adds 8 px of padding on each
		// side.
		PaintDrawable paint = new PaintDrawable(0x00ffffff);
		paint.setPadding(8, 8, 8, 8);
		return paint;
	}

	public static Drawable createDefaultButtonBackground()
	{
		// Light grey normally and white when selected.
		return ButtonDrawables.createSelectedDrawable(new ColorDrawable(0xffeeeeee), new ColorDrawable(0xffffffff));
	}

	public static Drawable createPressedBackground()
	{
		// The reverse of the selected look: white at rest and light grey while pressed.
		return ButtonDrawables.createPressedDrawable(new PaintDrawable(0xffffffff), new PaintDrawable(0xffeeeeee));
	}

	public final int getPrimaryColor()
	{
		return ButtonDrawables.primaryColors[themeIndex];
	}

	public final ColorStateList createEnabledTextColors()
	{
		// The second set is a single 0, which state matching treats as an end marker that matches
		// any state, so it acts as the fallback: the theme text colour when enabled, grey
		// otherwise.
		int[][] stateSets = new int[][] {{ android.R.attr.state_enabled }, new int[1] };
		int[] colors = new int[] { ButtonDrawables.textColors[themeIndex], 0xff84888b };
		return new ColorStateList(stateSets, colors);
	}

	public final ColorStateList createSelectedTextColors()
	{
		// The theme text colour applies only when the view is both selected and enabled; every
		// other state, including selected but disabled, falls to the empty set's grey.
		int[][] stateSets = new int[][] {{ android.R.attr.state_selected, android.R.attr.state_enabled }, {} };
		int[] colors = new int[] { ButtonDrawables.textColors[themeIndex], 0xff696969 };
		return new ColorStateList(stateSets, colors);
	}

	public final Drawable createOutlinedBackground()
	{
		// Both gradient stops are white, so the fill looks flat, and the 1 px grey stroke with 4
		// dp corners draws the outline.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
		drawable.setStroke(1, 0xffcacaca);
		drawable.setCornerRadius(dpToPx(4));
		return drawable;
	}

	public final Drawable createOutlinedPrimaryBackground()
	{
		// The three stops fade from light grey at the top to white by the middle, and the edge is
		// drawn in the theme's primary colour.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffeeeeee, 0xffffffff, 0xffffffff });
		drawable.setStroke(1, ButtonDrawables.primaryColors[themeIndex]);
		drawable.setCornerRadius(dpToPx(4));
		return drawable;
	}

	public final Drawable createChipBackground()
	{
		// Solid primary fill with corners in dp, but the padding is 6 px horizontally and 3 px
		// vertically.
		PaintDrawable paint = new PaintDrawable(ButtonDrawables.primaryColors[themeIndex]);
		paint.setCornerRadius(dpToPx(3));
		paint.setPadding(6, 3, 6, 3);
		return paint;
	}

	public final Drawable createTabBackground()
	{
		PaintDrawable toNormalState = new PaintDrawable(0x00000000);
		toNormalState.setCornerRadius(dpToPx(4));
		toNormalState.setPadding(4, 4, 4, 4);
		PaintDrawable toCheckedState = new PaintDrawable(ButtonDrawables.highlightColors[themeIndex]);
		toCheckedState.setCornerRadius(dpToPx(4));
		toCheckedState.setPadding(4, 4, 4, 4);
		PaintDrawable toPressedState = new PaintDrawable(ButtonDrawables.highlightColors[themeIndex]);
		toPressedState.setCornerRadius(dpToPx(4));
		toPressedState.setPadding(4, 4, 4, 4);
		// The order is pressed, then checked, then enabled, so touch feedback still shows on a
		// checked tab; checked and pressed share the highlight colour but use separate drawable
		// instances.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, toPressedState);
		drawable.addState(new int[] { android.R.attr.state_checked }, toCheckedState);
		drawable.addState(new int[] { android.R.attr.state_enabled }, toNormalState);
		return drawable;
	}

	public final Drawable createPressedOverlay()
	{
		PaintDrawable toNormalState = new PaintDrawable(0x00000000);
		toNormalState.setCornerRadius(dpToPx(4));
		toNormalState.setPadding(4, 4, 4, 4);
		// The 0x22-alpha black darkens whatever lies beneath while pressed, and at rest the
		// overlay is fully transparent.
		PaintDrawable toPressedState = new PaintDrawable(0x22000000);
		toPressedState.setCornerRadius(dpToPx(4));
		toPressedState.setPadding(4, 4, 4, 4);
		return ButtonDrawables.createPressedDrawable(toNormalState, toPressedState);
	}

	public final Drawable createSpinnerBackground()
	{
		// Primary fill at rest and accent fill while pressed, with 12 px of top and bottom padding
		// and none at the sides.
		PaintDrawable toNormalState = new PaintDrawable(ButtonDrawables.primaryColors[themeIndex]);
		toNormalState.setCornerRadius(dpToPx(4));
		toNormalState.setPadding(0, 12, 0, 12);
		PaintDrawable toPressedState = new PaintDrawable(ButtonDrawables.accentColors[themeIndex]);
		toPressedState.setCornerRadius(dpToPx(4));
		toPressedState.setPadding(0, 12, 0, 12);
		return ButtonDrawables.createPressedDrawable(toNormalState, toPressedState);
	}

	public final Drawable createBottomTopBackground()
	{
		GradientDrawable toNormalState = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xffeeeeee, 0xffffffff });
		toNormalState.setStroke(1, 0xffcccccc);
		toNormalState.setCornerRadius(dpToPx(4));
		toNormalState.setBounds(12, 14, 12, 14);
		// The pressed state reads palette entry 0 directly instead of using themeIndex, and it
		// fills solid with that colour because both stops match.
		GradientDrawable toPressedState = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { ButtonDrawables.primaryColors[0], ButtonDrawables.primaryColors[0] });
		toPressedState.setStroke(1, ButtonDrawables.primaryColors[0]);
		toPressedState.setCornerRadius(dpToPx(4));
		toPressedState.setBounds(12, 14, 12, 14);
		return ButtonDrawables.createPressedDrawable(toNormalState, toPressedState);
	}

	public final Drawable createFlatPressedBackground()
	{
		// Transparent at rest and the translucent highlight while pressed, with 4 px of padding on
		// the top and bottom only.
		PaintDrawable toNormalState = new PaintDrawable(0x00000000);
		toNormalState.setCornerRadius(dpToPx(4));
		toNormalState.setPadding(0, 4, 0, 4);
		PaintDrawable toPressedState = new PaintDrawable(ButtonDrawables.highlightColors[themeIndex]);
		toPressedState.setCornerRadius(dpToPx(4));
		toPressedState.setPadding(0, 4, 0, 4);
		return ButtonDrawables.createPressedDrawable(toNormalState, toPressedState);
	}
}
