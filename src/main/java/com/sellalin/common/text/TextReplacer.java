/*
 * Replaces only the first occurrence of a substring and returns the input unchanged when the
 * substring is absent.
 */
package com.sellalin.common.text;

public final class TextReplacer {

	public static final String replaceFirstOccurrence(String textWhereToFindTextToChange, String textToBeChanged, 
            String textToChangeWith) {

		String replacedString = "";
		int textToBeChangedStartPosition = textWhereToFindTextToChange.indexOf(textToBeChanged);
		int textToBeChangedLength = textToBeChanged.length();
		
		if (textToBeChangedStartPosition >= 0) {
			StringBuffer s = new StringBuffer( textWhereToFindTextToChange );
			s.delete(textToBeChangedStartPosition, textToBeChangedStartPosition + textToBeChangedLength);
			// A null replacement just deletes the match, so replacing "b" in "abc" with null gives
			// "ac".
			if (textToChangeWith != null)
				s.insert(textToBeChangedStartPosition, textToChangeWith);
			replacedString = s.toString();
		} else {
			replacedString = textWhereToFindTextToChange;
		}
		
		return replacedString;
	}	
}
