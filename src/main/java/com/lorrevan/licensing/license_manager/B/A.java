package com.lorrevan.licensing.license_manager.B;

import java.io.File;

/**
 * A licence file chosen for installation.
 */
public class A {

	private final File file;

	public A(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
