package com.blogspot.solveno.repetidordevoz;

// numeric functions
public class NumericUtils {
			
	// pad left
	public static String padLeft(int a, int size) {
		String s = a + "";
		String padding = "00000000000000000000";
		// Pads with zeros up to size; a longer value is returned as it is, and size is limited to
		// 20 plus the value's length.
		if (size>=s.length()) {
			padding = padding.substring(0,size-s.length());
			s = padding+s;
		}
		return s;
	}
	
	// is numeric
	public static boolean isNumeric(String num) {
		// Accepts an optional minus sign and decimals, so "1.5" passes this check.
		return (num != null) ? num.matches("-?\\d+(\\.\\d+)?") : false;
	}
	
	// parse string to int (or zero)
	public static int parseIntOrZero(String s) {
		// A decimal string, or one past int's range, passes isNumeric but not Integer.parseInt, and
		// gives 0 like null, empty and other text.
		if (isNumeric(s) && s.length()>0) {
			try {
				return Integer.parseInt(s);
			} catch (NumberFormatException e) {
			}
		}
		return 0;
	}
	
}
