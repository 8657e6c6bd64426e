package com.lorrevan.licensing.license_manager.model;

import java.io.File;

/**
 * A licence file chosen for installation.
 */
public class LicenseFile {

	private final File file;

	public LicenseFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
