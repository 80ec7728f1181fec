package util;

import java.util.regex.Matcher;

/**
 * String helpers of the view layer.
 */
public class StringUtil {

	/**
	 * Replaces every match of the regular expression by the value, taken literally.
	 */
	public static String replace(String text, String regex, String value) {
		return text.replaceAll(regex, Matcher.quoteReplacement(value));
	}

	/**
	 * Replaces every match of each regular expression by the value at the same index.
	 */
	public static String replace(String text, String[] regexes, String[] values) {
		for (int i = 0; i < regexes.length; i++) {
			text = replace(text, regexes[i], values[i]);
		}
		return text;
	}
}
