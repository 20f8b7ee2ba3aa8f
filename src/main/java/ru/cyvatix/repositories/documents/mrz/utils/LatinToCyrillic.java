/*
 * Converts single Latin characters to Cyrillic through a fixed lookup table that is filled once,
 * when the class is loaded. Upper-case Latin letters map to similar-sounding Cyrillic letters.
 * Some digits stand for Cyrillic letters that have no single Latin counterpart.
 */
package ru.cyvatix.repositories.documents.mrz.utils;

import java.util.HashMap;
import java.util.Map;

public class LatinToCyrillic {

	/**
	 * Only upper-case keys are stored, so a lower-case letter has no entry.
	 */
	private static Map<Character, Character> latinToCyrillicMRZMap = new HashMap<Character, Character>();

	static {
		latinToCyrillicMRZMap.put('A', 'А');
		latinToCyrillicMRZMap.put('B', 'Б');
		latinToCyrillicMRZMap.put('V', 'В');
		latinToCyrillicMRZMap.put('G', 'Г');
		latinToCyrillicMRZMap.put('D', 'Д');
		latinToCyrillicMRZMap.put('E', 'Е');
		// The digits 2, 3, 4, 6, 7, 8 and 9 act as letters here, so a digit in the input comes out
		// as a Cyrillic letter and never as a digit.
		latinToCyrillicMRZMap.put('2', 'Ё');
		latinToCyrillicMRZMap.put('J', 'Ж');
		latinToCyrillicMRZMap.put('Z', 'З');
		latinToCyrillicMRZMap.put('I', 'И');
		latinToCyrillicMRZMap.put('Q', 'Й');
		latinToCyrillicMRZMap.put('K', 'К');
		latinToCyrillicMRZMap.put('L', 'Л');
		latinToCyrillicMRZMap.put('M', 'М');
		latinToCyrillicMRZMap.put('N', 'Н');
		latinToCyrillicMRZMap.put('O', 'О');
		latinToCyrillicMRZMap.put('P', 'П');
		latinToCyrillicMRZMap.put('R', 'Р');
		latinToCyrillicMRZMap.put('S', 'С');
		latinToCyrillicMRZMap.put('T', 'Т');
		latinToCyrillicMRZMap.put('U', 'У');
		latinToCyrillicMRZMap.put('F', 'Ф');
		latinToCyrillicMRZMap.put('H', 'Х');
		latinToCyrillicMRZMap.put('C', 'Ц');
		latinToCyrillicMRZMap.put('3', 'Ч');
		latinToCyrillicMRZMap.put('4', 'Ш');
		latinToCyrillicMRZMap.put('W', 'Щ');
		latinToCyrillicMRZMap.put('X', 'Ъ');
		latinToCyrillicMRZMap.put('Y', 'Ы');
		latinToCyrillicMRZMap.put('9', 'Ь');
		latinToCyrillicMRZMap.put('6', 'Э');
		latinToCyrillicMRZMap.put('7', 'Ю');
		latinToCyrillicMRZMap.put('8', 'Я');
		// The space maps to itself, so separate words of a name pass through unchanged.
		latinToCyrillicMRZMap.put(' ', ' ');
	}


	public static char toCyrillic(char latinChar) {
		// A character without an entry makes get return null, and unboxing that null to char
		// throws NullPointerException.
		return latinToCyrillicMRZMap.get(latinChar);
	}
}
