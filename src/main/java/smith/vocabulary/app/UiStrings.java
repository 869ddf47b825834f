/*
 * Holds fixed Chinese display labels as public string arrays, one array per option group, such as
 * play speed, play order, play mode, sync and background pattern.
 */
package smith.vocabulary.app;

public final class UiStrings {

	public static final String[] patternNames = {
		"默认",
		"图案1",
		"图案2",
		"图案3",
		"图案4" };

	public static final String[] settingNames = {
		"播放速度",
		"播放模式",
		"朗读模式",
		"屏幕亮度",
		"背景图案" };

	public static final String[] speedNames = {
		"极快", "快速", "中速", "慢速", "极慢" };

	public static final String[] playOrderNames = {
		"顺序播放", "随机播放" };

	public static final String[] playModeNames = {
		"自动播放", "手动播放" };

	public static final String[] syncNames = {
		"同步学习成绩", "同步生词本" };
}
