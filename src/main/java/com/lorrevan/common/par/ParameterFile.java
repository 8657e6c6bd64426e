/*
 * Reads a text file into a list of lines once readLines is called. That list is then returned
 * either joined with the platform line separator or flattened into one space-separated string
 * without comments, surrounding whitespace or blank lines. Before readLines succeeds, both getters
 * return an empty string.
 */
package com.lorrevan.common.par;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

public class ParameterFile {
	
	private Path path;
	private List<String> lines; 
	
	public ParameterFile(File file) {
		this.path = file.toPath();
	}
	
	public ParameterFile(String filePath) {
		this.path = Paths.get(filePath);
	}
	
	public void readLines() throws IOException {
		this.lines = Files.readAllLines(this.path);
	}
	
	public String getOriginalString() {
		if (this.lines == null) {
			return "";
		}
		return this.lines.stream().collect(Collectors.joining(System.lineSeparator()));
	}

	public String getCleanString() {
		if (this.lines == null) {
			return "";
		}
		return this.lines.stream().map(ParameterFile::removeComments).map(s -> s.trim()).filter(s -> !s.isEmpty()).collect(Collectors.joining(" "));
	}
	
	/**
	 * Example: a "x#y" # note becomes a "x#y" with a trailing space; the quoted group is kept
	 * through $1, and the comment alternative is replaced by its empty group.
	 */
	public static String removeComments(String s) {		
		// drops everything from '#' to the end, except inside double-quoted text
		return s.replaceAll("(\"[^\"]*\")|#.*", "$1");
	}
	
	/**
	 * Example: \share\x becomes \\share\x; null, text already starting with two backslashes, and
	 * text with no leading backslash come back unchanged.
	 */
	public static String replaceLeadingBackslashes(String filePathOrNull) {
		String result = filePathOrNull;
		if (filePathOrNull != null && filePathOrNull.startsWith("\\") && ! filePathOrNull.startsWith("\\\\")) {
			// a single leading backslash is doubled
			result = "\\" + filePathOrNull;
		}
		return result;
	}
		
}
