/*
 * Formats times and grades for quiz results, and converts a QuizResult to and from a compact JSON
 * object with short keys. toJson and fromJson use the same seven keys, so a stored string gives
 * back the same scores, times, word index and progress. Both return null instead of throwing when
 * the input is null, empty or not valid JSON.
 */
package smith.vocabulary.util;

import org.json.JSONObject;

import smith.vocabulary.data.QuizResult;

/**
 * 成绩计算相关的工具类
 */
public final class ScoreUtils {

    /**
     * 格式化时间显示
     * @param seconds 秒数
     * @return 返回“分:秒”格式的时间：00:00
     */
    public static String formatClock(int seconds) {
        // Whole hours are dropped: 3725 seconds gives 2 minutes and 5 seconds, shown as "02:05".
        int minutes = seconds % (60 * 60) / 60;
        int s = seconds % 60;
        return String.format("%02d:%02d", minutes, s);
    }

    /**
     * 将测试结果转换为 JSON 格式
     * @param src 测试结果
     * @return 返回 JSON 格式字符串
     */
    public static String toJson(QuizResult src) {
        if (src != null) {
            try {
                JSONObject json = new JSONObject();
                // The short keys here must match those read in fromJson.
                json.put("m1", src.score1);
                json.put("m2", src.score2);
                json.put("m3", src.score3);
                json.put("ls", src.studySeconds);
                json.put("rc", src.reviewSeconds);
                json.put("ri", src.lastWordIndex);
                json.put("fa", src.progressPercent);
                return json.toString();
            } catch (Exception e) { }
        }
        return null;
    }

    /**
     * 将 JSON 结果反序列化为成绩
     * @param key 成绩标识
     * @param json JSON 字符串
     * @return 返回测试成绩
     */
    public static QuizResult fromJson(int key, String json) {
        if (json != null && json.length() > 0) {
            try {
                JSONObject obj = new JSONObject(json);
                QuizResult result = new QuizResult();
                // The key is not part of the JSON; it is passed in by the caller and set as the
                // number.
                result.number = key;
                // A missing key gives 0 instead of failing.
                result.score1 = obj.optInt("m1", 0);
                result.score2 = obj.optInt("m2", 0);
                result.score3 = obj.optInt("m3", 0);
                result.studySeconds = obj.optInt("ls", 0);
                result.reviewSeconds = obj.optInt("rc", 0);
                result.lastWordIndex = obj.optInt("ri", 0);
                // Progress stays a string, with "0.0" when missing.
                result.progressPercent = obj.optString("fa", "0.0");
                return result;
            } catch (Exception e) { }
        }
        return null;
    }

    /**
     * 格式化为 0小时0分钟0秒
     * @param seconds 秒数
     * @return 返回用时文字
     */
    public static String formatDuration(int seconds) {
        String result = "";
        // 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, giving "1小时2分钟5秒"; zero parts
        // are left out, so 60 gives "1分钟".
        int hours = seconds / (60 * 60);
        int minutes = seconds % (60 * 60) / 60;
        int s = seconds % 60;
        if (hours > 0)
            result += String.format("%d小时", hours);
        if (minutes > 0)
            result += String.format("%d分钟", minutes);
        if (s > 0)
            result += String.format("%d秒", s);
        // Zero seconds would otherwise give an empty string.
        if (result.length() == 0) {
            result = "0秒";
        }
        return result;
    }

    /**
     * 获取根据分数获取的评语
     * @param score 分数
     * @return 返回对应分数的评语
     */
    public static String[] gradeLabels(int score) {
        // Returns a Chinese label and an English label, in that order.
        String[] result = new String[2];
        // Ten-point bands from 60 up; for example 85 falls in the 80 band, and anything below 60
        // gets the last pair.
        if (score >= 100) {
            result[0] = "完美";
            result[1] = "PERFECT";
        } else if (score >= 90) {
            result[0] = "优秀";
            result[1] = "EXCELLENT";
        } else if (score >= 80) {
            result[0] = "很好";
            result[1] = "GREAT";
        } else if (score >= 70) {
            result[0] = "良好";
            result[1] = "GOOD JOB";
        } else if (score >= 60) {
            result[0] = "及格";
            result[1] = "NOT BAD";
        } else {
            result[0] = "继续努力";
            result[1] = "TRY HARD";
        }
        return result;
    }

}
