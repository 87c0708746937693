// Stand-in for the platform's code page system: a few real code pages, their IANA MIBenum numbers as ids.
package com.valmeto.metadata.seed.platform;

import com.valmeto.metadata.common.codepage.CodePage;

import java.util.List;

public final class CodePages {
	public static final CodePages codepagesystem = new CodePages();
	private final List<CodePage> codePages = List.of(
			new CodePage("UTF-8", 106, "UTF-8 encoding of Unicode"),
			new CodePage("ISO-8859-1", 4, "ISO 8859-1 Western European"),
			new CodePage("windows-1252", 2252, "MS Windows Latin 1 (ANSI), superset of Latin1"),
			new CodePage("US-ASCII", 3, "7-bit ASCII"),
			new CodePage("Shift_JIS", 17, "Japanese Shift-JIS"));

	public List<CodePage> getCodePages() {
		return codePages;
	}
}
