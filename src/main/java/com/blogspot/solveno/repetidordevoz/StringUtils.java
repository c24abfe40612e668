package com.blogspot.solveno.repetidordevoz;

public class StringUtils {

	/**
	 * This function is an alternative to substring() that returns an empty string
	 * instead of throwing when the start position lies beyond the end of the string.
	 *
	 * @param text a string to extract a substring from
	 * @param start start position of where to start extracting from
	 * @return the substring, possibly an empty string if no data could be extracted.
	 */
	public static String substringFrom(String text, int start) {
		// A start equal to the length passes this check and gives an empty string from substring;
		// a negative start still throws.
		if (text.length() == 0 || start > text.length() ) {return "";}

		return text.substring(start);
	}

	/**
	 * This function is an alternative to substring() that is used exactly the same except that it will return an empty string
	 * if asked for a segment ending beyond the end of the string, instead of throwing exception.
	 * @param text      a string to extract a substring from
	 * @param start     start position
	 * @param length    length of substring
	 * @return  the substring, possibly an empty string if no data could be extracted.
	 */
	public static String substringRange(String text, int start, int length) {
		// Only an end past the string is caught; a negative start or length still throws from
		// substring.
		if (text.length() == 0 || (start + length) > text.length() ) {return "";}

		return text.substring(start, start + length);
	}

	/**
	 * @param text a string to drop last character from
	 * @return the string with its last character removed, or an empty string
	 */
	public static String dropLast(String text) {
		if (text.length() == 0) {return "";}

		// For "abc" this keeps indices 0 to 1 and gives "ab".
		return text.substring(0, text.length() - 1);
	}

	/**
	 * Splits a string on a single-character delimiter.
	 * An empty input gives an empty array.
	 *
	 * @param srcText String to split
	 * @param delim boundary character enclosing string tokens to return
	 * @return zero length array if input string is empty, a single element array if it has no delimiter,
	 * or array of strings if delimiters were found.
	 */
	public static String[] split(String srcText, String delim) {
		// The count only matches a one-character delim, because each step compares a one-character
		// slice against it.
		int tokenCount = 0;
		// how many delim characters are in string? (assume 1 char)
		for (int i = 0; i < srcText.length(); i++) {
			// extract piece of string at start position of length one and compare with delim char
			if (StringUtils.substringRange(srcText, i, 1).equals(delim)) {
				tokenCount++;
			}
		}

		String [] parts;
		// The array holds tokenCount + 1 entries, so "a,b,c" gives three parts and "a," gives "a"
		// and a trailing "".
		if (tokenCount > 0) {
			parts = new String[tokenCount + 1];
			int delimPosition = srcText.indexOf(delim);
			int partNum = 0;
			while (delimPosition >= 0) {
				// When the delim is the first character, delimPosition is 0 and this stores an
				// empty part.
				parts[partNum] = StringUtils.substringRange(srcText, 0, delimPosition);
				partNum = partNum + 1;
				// Skip over the delim so the next search starts after it.
				delimPosition = delimPosition + 1;
				srcText = StringUtils.substringFrom(srcText, delimPosition);
				delimPosition = srcText.indexOf(delim);
			}
			// store last part after last delim
			parts[partNum] = srcText;
		} else if (srcText.length() > 0) {
			// src string was not empty, so return it as a string array with single element
			parts = new String[1];
			// Only reached when no delim occurs, so the whole input is the one part.
			parts[0] = srcText;
		} else {
			// src string was empty, so return string array with no elements
			parts = new String[0];
		}
		return parts;
	}
}
